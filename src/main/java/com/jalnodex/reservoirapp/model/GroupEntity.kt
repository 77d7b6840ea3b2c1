package com.jalnodex.reservoirapp.model

/**
 * One header of a grouped list and the reservoirs under it.
 */
data class GroupEntity(val headerName: String, val children: List<BasicInfo>)
