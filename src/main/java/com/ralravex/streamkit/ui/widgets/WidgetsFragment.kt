/*
 * Shows the widget catalog in a vertical list and a preview card for the chosen widget, both
 * driven by a ViewModel shared at activity scope. Tapping a row calls selectWidget, whose LiveData
 * update fills or hides the preview card. The list observer swaps between the recycler and an
 * empty-state view. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralravex.streamkit.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravex.streamkit.R
import com.ralravex.streamkit.databinding.FragmentWidgetsBinding

class WidgetsFragment : Fragment() {
    private var _binding: FragmentWidgetsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the list, filter and selection survive this fragment's view being
     * rebuilt.
     */
    private val viewModel: WidgetsViewModel by activityViewModels()
    private lateinit var widgetAdapter: WidgetAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWidgetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // setupUI must run first, because the observers call submitList on the lateinit
        // widgetAdapter.
        observeViewModel()
    }

    private fun setupUI() {
        widgetAdapter = WidgetAdapter { widget ->
            viewModel.selectWidget(widget)
        }

        binding.widgetsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = widgetAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.widgets.observe(viewLifecycleOwner) { widgets ->
            widgetAdapter.submitList(widgets)
            // An empty list, for example from a filter with no matches, hides the recycler and
            // shows the empty state.
            binding.emptyState.isVisible = widgets.isEmpty()
            binding.widgetsRecycler.isVisible = widgets.isNotEmpty()
        }

        viewModel.selectedWidget.observe(viewLifecycleOwner) { widget ->
            if (widget != null) {
                binding.previewCard.isVisible = true
                binding.previewWidgetName.text = widget.name
                binding.previewWidgetType.text = widget.type.displayName
                binding.previewWidgetSize.text = getString(R.string.widget_size_format, widget.position.width, widget.position.height)
                binding.previewPremiumBadge.isVisible = widget.isPremium
            } else {
                // A null selection after deselectWidget hides the card and leaves its old text in
                // place.
                binding.previewCard.isVisible = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment holding a destroyed view, and the
        // viewLifecycleOwner observers stop with it.
        _binding = null
    }
}
