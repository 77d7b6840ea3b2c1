/*
 * Carries List<BasicInfo> as a runtime type for Gson deserialization.
 */
package app.reservoir.map

import com.google.gson.reflect.TypeToken
import com.jalnodex.reservoirapp.model.BasicInfo

class BasicInfoListType : TypeToken<List<BasicInfo>>()
