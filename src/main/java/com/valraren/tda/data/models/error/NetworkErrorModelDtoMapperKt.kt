package com.valraren.tda.data.models.error
