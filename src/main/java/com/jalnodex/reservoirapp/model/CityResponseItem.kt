package com.jalnodex.reservoirapp.model

/**
 * One entry of the city.json asset: a city code and the city's Chinese name.
 */
data class CityResponseItem(val cityCode: String, val cityName_Ch: String)
