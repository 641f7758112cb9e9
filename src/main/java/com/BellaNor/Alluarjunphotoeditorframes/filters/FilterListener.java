package com.BellaNor.Alluarjunphotoeditorframes.filters;

/** Told which filter or overlay was tapped in a FilterViewAdapter. */
public interface FilterListener {
    /** config: the filter engine config of the tapped item ("" for none). */
    void onFilterSelected(String config);
}
