// Stand-in for the Baidu bike navigation SDK's planning error; the stand-in fails only for a missing point.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError {
    START_OR_END_MISSING
}
