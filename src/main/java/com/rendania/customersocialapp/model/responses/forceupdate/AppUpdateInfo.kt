/*
 * Describes one app's update state: redirect target, whether an update is forced or only
 * recommended, and the latest version code and name, defaulting to empty or false.
 */
package com.rendania.customersocialapp.model.responses.forceupdate

data class AppUpdateInfo(var app_name: String = "", var app_redirect_url: String = "",  var app_type: String = "",
                         var is_force_update: Boolean = false, var is_recommended_update: Boolean = false,
                         var latest_ver_code: String = "", var latest_ver_name: String = "") {
    /**
     * Replaces the generated toString but labels the output "Data(...)", not "AppUpdateInfo".
     */
    override fun toString(): String {
        return "Data(app_name=" + app_name + ", app_redirect_url=" + app_redirect_url + ", app_type=" + app_type +
                ", is_force_update=" + is_force_update + ", is_recommended_update=" + is_recommended_update +
                ", latest_ver_code=" + latest_ver_code + ", latest_ver_name=" + latest_ver_name + ")"
    }
}
