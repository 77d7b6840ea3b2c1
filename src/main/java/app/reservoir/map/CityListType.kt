/*
 * Carries List<CityResponseItem> as a runtime type for Gson deserialization.
 */
package app.reservoir.map

import com.google.gson.reflect.TypeToken
import com.jalnodex.reservoirapp.model.CityResponseItem

class CityListType : TypeToken<List<CityResponseItem>>()
