package app.reservoir

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The navigator of the graph's fragment destinations: it swaps them in the nav host's container
 * through the host's child fragment manager, in place of the host's own fragment navigator.
 */
@Navigator.Name("fragment")
class NavHostNavigator(context: Context, fragmentManager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, fragmentManager, containerId)
