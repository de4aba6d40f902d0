package com.valraren.tda.components.shortlist
