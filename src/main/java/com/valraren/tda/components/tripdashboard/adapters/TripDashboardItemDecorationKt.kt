package com.valraren.tda.components.tripdashboard.adapters
