/*
 * Gives ChannelsFragment two tabs, each holding its own MyWorkFragment, where the false and true
 * flags choose works or drafts.
 */
package com.soltevik.bkgc.ui.home.work;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.TabInfo;

/**
 * The Creations tab of the home screen: the user's song tasks in two lists, finished and running
 * works first, drafts second (the graft flag of /suno/task/taskList).
 */
public class WorkChannelFragment extends ChannelsFragment {

    @Override
    public List<TabInfo> getTabs() {
        List<TabInfo> list = new ArrayList<>();
        // List order is tab order: the works list is the first tab.
        list.add(new TabInfo(getString(R.string.work_tab_works), MyWorkFragment.newInstance(false)));
        list.add(new TabInfo(getString(R.string.work_tab_drafts), MyWorkFragment.newInstance(true)));
        return list;
    }
}
