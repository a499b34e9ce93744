/*
 * Shows the scanning help list: two titled sections of strings held in one
 * ScanHelperSectionAdapter inside a vertical RecyclerView. Clicking an item calls the host
 * ScanningHelperActivity's showNextFragment, which calls back showScanHelperTopicFragment here.
 * That replaces root_view with a ScanHelperTopicFragment on the back stack, so Back returns to the
 * list. onResume resets the screen title each time the list becomes visible again.
 */
package com.cymelia.experience.ui.view.scan.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentScanningSupportBinding
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

class ScanningHelperFragment : Fragment(), SectionViewHolder.ItemChangeListener, OnItemClickListener {

    private val TAG = "SCANNING_HELPER_FRAG"
    lateinit var binding: FragmentScanningSupportBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanningSupportBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself is passed as both listener arguments: the section-change and
        // item-click callbacks.
        val adapter = ScanHelperSectionAdapter(
            requireActivity(),
            R.style.SubTitle2_ListItemTitle,
            this,
            this
        )

        // Both sections are built with the same adapter that will display them.
        val compatibleDevicesSection =
            ScanHelperSection(
                requireActivity(),
                getString(R.string.scan_with_xerox_easy_assist),
                adapter
            )

        val miscellaneousSection =
            ScanHelperSection(
                requireActivity(),
                getString(R.string.other_ways_to_scan_using_your_printer),
                adapter
            )

        compatibleDevicesSection.addItems(getScanWithXeroxList())
        miscellaneousSection.addItems(getOtherWaysToScanList())

        // Sections appear in the order they are added, so the compatible devices section comes
        // first.
        adapter.addSection(compatibleDevicesSection)
        adapter.addSection(miscellaneousSection)

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which avoids relayout of the list container.
        binding.helperItems.setHasFixedSize(true)
        binding.helperItems.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.helperItems.itemAnimator = DefaultItemAnimator()
        binding.helperItems.adapter = adapter

        adapter.registerAdapterDataObserver(adapterChangeListener)
        // A full refresh is needed because the sections were filled before the adapter was
        // attached.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            (requireActivity() as ScanningHelperActivity).setScreenTitle(getString(R.string.scanning_support))
        }
    }

    private val adapterChangeListener = object : RecyclerView.AdapterDataObserver() {
    }

    private fun getScanWithXeroxList(): MutableList<String> {
        val items = mutableListOf<String>()
        items.add("TBD")
        items.add("TBD")
        items.add("TBD")
        items.add("TBD Topic 1-N")
        return items
    }

    /**
     * Each string is both the row text and the title handed to the topic screen on click.
     */
    private fun getOtherWaysToScanList(): MutableList<String> {
        val items = mutableListOf<String>()
        items.add("Scan to Email")
        items.add("Scan to USB Flash Drive")
        items.add("Scan to File")
        items.add("Scan to Mailbox")
        return items
    }

    /**
     * The topic fragment receives its title through the constructor. The transaction uses the
     * activity's fragment manager, so it replaces this fragment in root_view. addToBackStack lets
     * Back restore the list.
     */
    fun showScanHelperTopicFragment(title: String) {
        val fragment = ScanHelperTopicFragment(title)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.root_view, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSectionUpdate(notifyUI: Boolean) {
        // Logs only the line number of this call site, with an empty message.
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "")
    }

    override fun onItemClicked(view: View, item: String) {
        Log.e("TAG", "onItemClicked: Item: $item")
        if (activity != null) {
            // The clicked item's text becomes the topic screen's title.
            with(requireActivity() as ScanningHelperActivity) {
                showNextFragment(item)
            }
        }
    }
}
