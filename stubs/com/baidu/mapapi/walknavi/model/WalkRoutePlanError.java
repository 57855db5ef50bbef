// Stand-in for the Baidu walk navigation SDK's planning error; the stand-in fails only for a missing point.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError {
    START_OR_END_MISSING
}
