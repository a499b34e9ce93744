/*
 * Fragment that shows one scanning help topic. Its title goes both into the host activity's screen
 * title and into the label, and a fixed set of three document feeder tips fills the details text.
 */
package com.cymelia.experience.ui.view.scan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentDocumentFeederHelperBinding

class ScanHelperTopicFragment() : Fragment() {
  // The title is kept in the arguments, so a topic restored after the activity is recreated
  // shows it again.
  constructor(title: String) : this() {
    arguments = Bundle().apply { putString("title", title) }
  }

  /**
   * Throws if the fragment has no arguments or no title entry, which happens when the no-argument
   * constructor is used without setting arguments.
   */
  val title: String get() = requireArguments().getString("title")!!
  lateinit var binding: FragmentDocumentFeederHelperBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentDocumentFeederHelperBinding.inflate(inflater, container, false)
    return binding.rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initViews()
  }

  private fun initViews() {
    // Only a null activity is skipped; a host other than ScanningHelperActivity makes the cast
    // throw.
    activity?.let {
      (requireActivity() as ScanningHelperActivity).setScreenTitle(title)
    }
    with(binding) {
      labelTv.text = title
      // The three tips are joined with a blank line between each.
      sectionDetailsTv.text = getString(R.string.use_the_document_feeder_for_multi_page_or_two_sided_documents) + "\n\n" +
        getString(R.string.load_originals_faceup_and_adjust_the_guides_to_match_the_with_of_the_paper_you_are_loading) + "\n\n" +
        getString(R.string.ensure_that_the_original_size_matches_your_document_size)
    }
  }
}
