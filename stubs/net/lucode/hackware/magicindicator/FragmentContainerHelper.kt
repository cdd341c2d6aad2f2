// Stand-in for MagicIndicator's FragmentContainerHelper (library not on Maven Central): passes a page selection to the indicator.
package net.lucode.hackware.magicindicator

class FragmentContainerHelper(private val magicIndicator: MagicIndicator?) {
    fun handlePageSelected(index: Int) {
        // Selects at once, where the library's helper animates the change.
        magicIndicator?.navigator?.onPageSelected(index)
    }
}
