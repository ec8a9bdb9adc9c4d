/*
 * Robolectric tests that click the settings row, the floating button and the side menu controls,
 * recording each listener call as a word in heard.
 */
package app.ui

import android.view.View
import com.appmysite.baselibrary.settings.AMSSettingView
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView
import model.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsview.SettingViewListener
import sidemenu.PrimaryMenuAdapter
import sidemenu.SecondaryMenuAdapter
import sidemenu.SideMenuListener

@RunWith(RobolectricTestRunner::class)
class ControlsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so heard starts empty in each one.
     */
    private val heard = mutableListOf<String>()
    private val menuListener = object : SideMenuListener {
        override fun onSideMenuClose() {
            heard += "close"
        }

        override fun onSubMenuRootBack() {
            heard += "root"
        }
    }

    @Test
    fun settingRowTellsItsListener() {
        val row = AMSSettingView(context, null)
        // A click before any listener is set is expected to do nothing rather than fail.
        row.performClick()
        row.listener = SettingViewListener { heard += "setting" }
        row.performClick()
        assertEquals(listOf("setting"), heard)
    }

    @Test
    fun floatingButtonRunsItsFunction() {
        val button = View(context)
        // Mode 1 wraps a plain function and calls it on click.
        button.setOnClickListener(SettingsClickListener({ heard += "floating" }, 1))
        button.performClick()
        assertEquals(listOf("floating"), heard)
    }

    @Test
    fun sliderMenuCloses() {
        val menu = AMSNewSliderMenu(context, null)
        menu.listener = menuListener
        menu.closeButton.performClick()
        assertEquals(listOf("close"), heard)
    }

    @Test
    fun subMenuCloses() {
        val menu = AMSSubSideMenuView(context, null)
        menu.listener = menuListener
        // The sub menu's close button reaches the same onSideMenuClose as the slider menu's does.
        menu.closeButton.performClick()
        assertEquals(listOf("close"), heard)
    }

    @Test
    fun subMenuBackGoesUpOneLevelThenToTheRoot() {
        val menu = AMSSubSideMenuView(context, null)
        menu.listener = menuListener
        menu.primaryAdapter = PrimaryMenuAdapter()
        menu.secondaryAdapter = SecondaryMenuAdapter()
        val child = MenuItem("B1", null)
        val c = MenuItem("C", null)
        // The stack is A, B, C with C shown, and the secondary list holds C.
        menu.menuStack.addAll(listOf(MenuItem("A", null), MenuItem("B", listOf(child)), c))
        menu.secondaryAdapter.items = listOf(c)

        // One back drops C, titles the menu B and loads B's children into the primary list,
        // leaving the secondary list alone.
        menu.backButton.performClick()
        assertEquals(listOf("A", "B"), menu.menuStack.map { it.title })
        assertEquals("B", menu.titleView.text.toString())
        assertEquals(listOf(child), menu.primaryAdapter.items)
        assertEquals(listOf(c), menu.secondaryAdapter.items)

        // Without a primary adapter, back still drops B and titles the menu A, but it now empties
        // the secondary list and tells no listener.
        menu.primaryAdapter = null
        menu.backButton.performClick()
        assertEquals("A", menu.titleView.text.toString())
        assertEquals(emptyList<MenuItem>(), menu.secondaryAdapter.items)
        assertEquals(emptyList<String>(), heard)

        // The last two presses empty the stack, and each reports onSubMenuRootBack once.
        menu.backButton.performClick()
        menu.backButton.performClick()
        assertEquals(emptyList<MenuItem>(), menu.menuStack)
        assertEquals(listOf("root", "root"), heard)
    }
}
