/*
 * Reports navigate-up as handled only when the provider returns exactly true.
 */
package app.reservoir

import androidx.navigation.ui.AppBarConfiguration

class ProviderHolder(private val provider: () -> Any?) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = provider() == true
}
