package com.valraren.tda.components.search.holiday.utils
