package com.valraren.tda.compkit.ui.map.config
