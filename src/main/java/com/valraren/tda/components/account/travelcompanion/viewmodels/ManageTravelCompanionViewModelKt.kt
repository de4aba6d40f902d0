package com.valraren.tda.components.account.travelcompanion.viewmodels
