package com.valraren.tda.components.holidayconfiguration.summary.mapper
