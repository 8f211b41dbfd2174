/*
 * Lists stream alerts from an activity-scoped AlertsViewModel and shows the selected one in a
 * preview card. A tap on a row goes to the view model, and the card is then filled by the
 * selectedAlert observer rather than by the click handler. The preview button flips
 * isPreviewPlaying; on true the fragment animates the name and message and schedules its own reset
 * to false after 1500 ms. Binding exists only between onCreateView and onDestroyView, and every
 * observer is tied to viewLifecycleOwner so none touch it afterwards.
 */
package com.ralravex.streamkit.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravex.streamkit.databinding.FragmentAlertsBinding
import com.ralravex.streamkit.model.Alert
import com.ralravex.streamkit.util.AnimationUtils

/**
 * AlertsFragment — browse and customise stream alerts.
 * - RecyclerView of built-in + premium alerts
 * - Preview panel showing selected alert with live update
 * - Premium alerts show a premium badge in the preview
 */
class AlertsFragment : Fragment() {

    private var _binding: FragmentAlertsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so selection, filter and preview state outlive this view and are
     * shared with anything else using the same activity's view model.
     */
    private val vm: AlertsViewModel by activityViewModels()
    private lateinit var alertAdapter: AlertAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        // The click only forwards to the view model; the UI reacts through the selectedAlert
        // observer.
        alertAdapter = AlertAdapter { alert ->
            vm.selectAlert(alert)
        }
        binding.alertsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter       = alertAdapter
        }

        binding.btnPreviewAlert.setOnClickListener { vm.togglePreview() }
    }

    private fun observeViewModel() {
        vm.alerts.observe(viewLifecycleOwner) { list ->
            alertAdapter.submitList(list)
            // An empty list, for example from a filter type with no matching alerts, swaps the
            // recycler for the empty-state view.
            binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.alertsRecycler.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        vm.selectedAlert.observe(viewLifecycleOwner) { alert ->
            if (alert != null) {
                binding.previewCard.visibility = View.VISIBLE
                binding.previewAlertName.text    = alert.name
                binding.previewAlertMessage.text = alert.message
                binding.previewAlertType.text    = alert.type.displayName
                binding.previewAnimationType.text = alert.animationStyle.displayName
                // Premium alerts show the badge; others hide it explicitly, because the view is
                // reused across selections.
                if (alert.isPremium) {
                    binding.previewPremiumBadge.visibility = View.VISIBLE
                } else {
                    binding.previewPremiumBadge.visibility = View.GONE
                }
            } else {
                binding.previewCard.visibility = View.GONE
            }
        }

        vm.isPreviewPlaying.observe(viewLifecycleOwner) { playing ->
            if (playing) {
                // Reads the current selection once instead of observing it, so changing the
                // selection mid-animation does not restart the animation.
                val alert = vm.selectedAlert.value
                if (alert != null) {
                    AnimationUtils.reset(binding.previewAlertName)
                    AnimationUtils.animate(binding.previewAlertName, alert.animationStyle)
                    AnimationUtils.reset(binding.previewAlertMessage)
                    AnimationUtils.animate(
                        binding.previewAlertMessage, alert.animationStyle, 600L
                    )
                }
                // Auto-stop preview after 1.5 s
                binding.previewAlertName.postDelayed({
                    // Runs even with no selection, so a toggle to true always falls back to false;
                    // the resulting false emission does nothing in this observer.
                    vm.setPreviewPlaying(false)
                }, 1500)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no views while it has none.
        _binding = null
    }
}
