/*
 * Keeps the behaviours of one screen and passes lifecycle calls to them in insertion order.
 * dispatchViewCreated lets each one bind to the view, saveState lets each one write state, and
 * unbind drops each binding. Screens fill the list with the add methods, usually starting from
 * initializeBehaviors, and then look behaviours up by type with getBehavior. Calling the same add
 * method twice registers two instances, and getBehavior returns only the first.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FormStatusBehavior
import com.valraren.tda.compkit.ui.map.MapBuilder
import com.valraren.tda.core.di.resources.ResourcesModule

@Suppress("TooManyFunctions")
open class BehaviorManager {

    /**
     * The JVM getter is renamed because its default name, getBehaviors, would clash with the
     * getBehaviors() function declared below.
     */
    @get:JvmName("behaviorList")
    val behaviors: MutableList<BaseBehavior<*>> = mutableListOf()

    /**
     * Behaviours added after this call never receive the view, so they stay unbound.
     */
    fun dispatchViewCreated(view: View, savedInstanceState: Bundle?) {
        behaviors.forEach {
            it.onViewCreated(view, savedInstanceState)
        }
    }

    fun clear() {
        behaviors.clear()
    }

    fun getBehaviors(): List<BaseBehavior<*>> = behaviors

    /**
     * Finds the first registered behavior of type [T] and applies [block] to it.
     */
    inline fun <reified T : BaseBehavior<*>> getBehavior(block: T.() -> Unit = {}): T? =
        getBehaviors().filterIsInstance<T>().firstOrNull()?.apply(block)

    /**
     * Each add method creates a fresh instance and returns the Boolean from MutableList.add.
     * Several of them take a StringProvider from ResourcesModule.
     */
    fun addBookHolidayEmptyState() = behaviors.add(BookHolidayEmptyStateBehavior.create(ResourcesModule.provideStringProvider()))
    fun addCarousel() = behaviors.add(CarouselBehaviour.create(ResourcesModule.provideStringProvider()))
    open fun addCollapsibleToolbar() = behaviors.add(CollapsibleToolbarBehavior.create())
    fun addEmptyState() = behaviors.add(EmptyStateBehavior.create(ResourcesModule.provideStringProvider()))
    open fun addFooterPrice() = behaviors.add(FooterPriceBehaviour.newInstance())
    fun addFormStatus() = behaviors.add(FormStatusBehavior.newInstance())
    fun addGoogleMap(mapBuilder: MapBuilder) = behaviors.add(GoogleMapBehaviour.create(mapBuilder))
    fun addHeaderTabs() = behaviors.add(HeaderTabsBehaviour.create())
    fun addLoading() = behaviors.add(LoadingBehavior.create())
    fun addMinimumDeposit() = behaviors.add(MinimumDepositBehavior.create())
    fun addToolbar() = behaviors.add(ToolbarBehavior.create())

    /**
     * The behaviours every screen starts from: the toolbar. Screens add the others they need.
     */
    fun initializeBehaviors() = addToolbar()

    // Other names callers use for the members above.
    fun initBehaviors() = initializeBehaviors()
    fun behaviors(): MutableList<BaseBehavior<*>> = behaviors

    /**
     * The behaviours stay registered; only clear() empties the list.
     */
    fun unbind() {
        behaviors.forEach { it.unbind() }
    }

    fun saveState(outState: Bundle) {
        behaviors.forEach { it.saveState(outState) }
    }
}
