// Stand-in for MagicIndicator's IPagerTitleView (library not on Maven Central): a tab title that shows whether it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerTitleView {
    /**
     * The library's methods also take index and totalCount, and add onEnter and onLeave for scroll
     * progress.
     */
    fun onSelected()
    fun onDeselected()
}
