package com.valraren.tda.components.devoptions.styleguide.colours
