package com.valraren.tda.components.highlights.interactors
