/*
 * Shows inbox notifications and lets the user delete them one at a time. onCreateView takes the
 * "list" argument, setViews registers an InboxRefreshListener with the host NotificationsActivity,
 * and setAdapter flattens every Inbox's data into one row list. A row tap comes back through
 * onNotificationClick and opens a confirmation dialog, whose delete button sends the
 * notification_id to NotificationApiCalls. The result arrives later as EventBus events: a
 * DeleteNotificationResponse is passed on to the activity, and a String is shown as a toast.
 */
package com.rendania.customersocialapp.document.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.adapter.InboxAdapter
import com.rendania.customersocialapp.api.api_body.notification.NotificationInboxDeleteBody
import com.rendania.customersocialapp.callback.NotificationApiCalls
import com.rendania.customersocialapp.controller.activity.notifications.NotificationsActivity
import com.rendania.customersocialapp.listeners.NotificationClickListener
import com.rendania.customersocialapp.model.responses.notification.Data
import com.rendania.customersocialapp.model.responses.notification.DeleteNotificationResponse
import com.rendania.customersocialapp.model.responses.notification.Inbox
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe

class InboxFragment : BusFragment(), NotificationClickListener {

    @JvmField var inboxList: ArrayList<Inbox> = arrayListOf()
    private lateinit var adapter: InboxAdapter
    /**
     * Flat list of rows shown by the adapter; click positions index into it, and each setAdapter
     * call rebuilds it.
     */
    lateinit var dataList: ArrayList<Data>
    private lateinit var recycler_view_inbox: RecyclerView
    private lateinit var no_data_wrapper: View
    private lateinit var cvInbox: CardView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_inbox, container, false)
        val list = arguments?.getParcelableArrayList<Inbox>("list")
        // A missing or empty argument keeps the current inboxList, so setAdapter shows the empty
        // wrapper.
        if (list != null && list.size > 0) {
            inboxList = list
        }
        setViews(view)
        return view
    }

    private fun setViews(view: View) {
        recycler_view_inbox = view.findViewById(R.id.recycler_view_inbox)
        no_data_wrapper = view.findViewById(R.id.no_data_wrapper)
        cvInbox = view.findViewById(R.id.cvInbox)
        (activity!! as NotificationsActivity).setInboxFragmentRefreshListener(InboxRefreshListener(this))
        setAdapter()
    }

    /**
     * Can be called again to rebuild. Two Inbox items with 3 and 2 data entries give 5 rows, and
     * each call makes a new adapter and layout manager.
     */
    fun setAdapter() {
        dataList = arrayListOf()
        for (item in inboxList) {
            dataList.addAll(item.data)
        }
        if(dataList.size > 0) {
            no_data_wrapper.visibility = View.GONE
            cvInbox.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
            recycler_view_inbox.layoutManager = layoutManager
            // Passing this as the NotificationClickListener routes row taps to
            // onNotificationClick.
            adapter = InboxAdapter(activity as Context,  dataList, this)
            recycler_view_inbox.adapter = adapter
        } else {
            no_data_wrapper.visibility = View.VISIBLE
            cvInbox.visibility = View.GONE
        }
    }

    override fun onNotificationClick(position: Int) {
        showDeleteDialogue(position)
    }

    private fun showDeleteDialogue(adapterPosition: Int) {
        // Declared before the button lambdas so both can dismiss the dialog, which is assigned
        // only after create().
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity!!)
        val view: View = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(view)
        builder.setCancelable(true)
        val tvHeading: TextView = view.findViewById(R.id.tvHeading)
        val tvMsg: TextView = view.findViewById(R.id.tvMsg)
        tvHeading.visibility = View.GONE
        tvMsg.text = "Delete selected notification?"
        val deleteBtn: TextView = view.findViewById(R.id.tvDelete)
        deleteBtn.setOnClickListener {
            // The delete call shows the progress dialog itself; the question is closed first.
            alertDialog?.dismiss()
            // Reads the row at the position captured when the dialog was opened.
            val list = dataList[adapterPosition]
            NotificationApiCalls().callNotificationDelete(
                activity!!, NotificationInboxDeleteBody(list.notification_id)
            )
        }
        val cancelBtn: TextView = view.findViewById(R.id.tvCancel)
        cancelBtn.setOnClickListener { alertDialog?.dismiss() }
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Success path for the delete: it closes the progress dialog and leaves list changes to the
     * host activity, since this fragment does not edit dataList here.
     */
    @Subscribe
    fun getMessage(model: DeleteNotificationResponse) {
        AppUtils.dismissDialog()
        (activity!! as NotificationsActivity).notificationDeleted()
    }

    /**
     * Any String posted on the bus is shown as a toast, which needs an attached activity.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(activity!!, msg)
    }

}
