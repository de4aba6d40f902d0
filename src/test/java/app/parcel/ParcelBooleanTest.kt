package app.parcel

import android.app.Application
import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.CategoriesUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A UI model carries its flags through a Parcel with the app's boolean helpers (here imported
 * under the aliases that keep Parcel's own members from being called).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelBooleanTest {

    @Test
    fun flagsSurviveTheParcel() {
        val model = CategoriesUiModel(listOf("Beach", "Family"), isAllCaps = true, isBold = false)
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val copy = CategoriesUiModel.CREATOR.createFromParcel(parcel)

        assertEquals(model, copy)
        assertEquals(true, copy.isAllCaps)
        assertEquals(false, copy.isBold)
        parcel.recycle()
    }
}
