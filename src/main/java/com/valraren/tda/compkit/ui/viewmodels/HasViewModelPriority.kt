package com.valraren.tda.compkit.ui.viewmodels

/**
 * Interface that defines a view model's priority.
 **/
interface HasViewModelPriority{
      val priority: Int

      /**
       * The empty companion lets extension members be declared on HasViewModelPriority itself.
       */
      companion object
}
