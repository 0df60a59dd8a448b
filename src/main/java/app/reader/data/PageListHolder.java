package app.reader.data;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import g3.e_2;

import java.util.List;

import o3.i_2;

public class PageListHolder {
    /**
     * The caller's list is stored as given, not copied, so later changes to it show here.
     */
    public final List<i_2> pages;

    public PageListHolder(@RecentlyNonNull Context context, @RecentlyNonNull List<i_2> pages,
                          @RecentlyNonNull Bundle metadata, e_2 pageCallback) {
        this.pages = pages;
    }
}
