package com.rendania.customersocialapp.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.adapter.MoreMenuAdapter
import com.rendania.customersocialapp.dialogs.LogoutListener
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe

/**
 * The More tab: the menu of further screens, and logout, which first asks for confirmation and
 * then unregisters this device from push messages.
 */
class MoreFragment : BusFragment(), LogoutListener {
    /** Set when the user confirmed log-out; other MessageResponse answers (a device registration) are not its answer. */
    var loggingOut = false

    /**
     * The adapter gets this fragment as its LogoutListener, so the logout row calls onLogoutClick.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The order of the labels is the order MoreMenuClickListener's positions expect.
        val items = ArrayList(resources.getStringArray(R.array.more_menu_items).toList())
        recycler.adapter = MoreMenuAdapter(requireActivity(), items, this)
        return view
    }

    override fun onLogoutClick() {
        // The click listeners need the dialog before it exists. The holder is filled just before
        // show, so a click always finds it set.
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(requireActivity())
        // The view is inflated with no parent because the dialog builder attaches it.
        val dialogView = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        // This layout is shared with document deletion. The heading is hidden, and the message and
        // both button labels are replaced.
        dialogView.findViewById<TextView>(R.id.tvHeading).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.tvMsg).text = getString(R.string.logout_msg)
        val tvDelete = dialogView.findViewById<TextView>(R.id.tvDelete)
        tvDelete.text = getString(R.string.yes)
        tvDelete.setOnClickListener(LogoutDialogClickListener(this, alertDialog))
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        tvCancel.text = getString(R.string.No)
        tvCancel.setOnClickListener(DismissDialogClickListener(alertDialog))
        alertDialog.element = builder.create()
        alertDialog.element.show()
    }

    /**
     * The device was unregistered after a confirmed log-out: the session ends and the login screen opens.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        // Answers that arrive when no log-out was confirmed are left to other subscribers.
        if (!loggingOut) return
        // The flag is cleared before anything else, so a second answer does not log out twice.
        loggingOut = false
        val activity = requireActivity()
        // An empty message shows no toast.
        if (event.msg.isNotEmpty()) activity.showToast(event.msg)
        // Tokens, session and app-lock PIN go, so the next user logs in with their own.
        ErrorCodeHandler(0, activity).logout()
    }
}
