// Stand-in for the browser helper that finds an installed app offering the custom tabs service.
package t

import android.content.Context
import android.content.Intent

object g_2 {
    fun a(context: Context, packages: List<*>): String? {
        val intent = Intent("android.support.customtabs.action.CustomTabsService")
        val offered = context.packageManager.queryIntentServices(intent, 0).map { it.serviceInfo.packageName }
        return packages.firstOrNull { it in offered } as String? ?: offered.firstOrNull()
    }
}
