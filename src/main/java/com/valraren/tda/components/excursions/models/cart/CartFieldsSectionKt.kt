package com.valraren.tda.components.excursions.models.cart
