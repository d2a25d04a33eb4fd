/*
 * Shows a photo picker as a three-column grid whose first cell is an add placeholder followed by
 * custom photos. The grid is filled from the ConfigRepository's latest value when one is present;
 * otherwise a load starts and PhotoSelectCallback appends the photos when it completes. Taps on a
 * cell go to the same callback class, which hands the photo to callback and dismisses the dialog.
 */
package ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.generate.custom.PhotoPickerAdapter;
import app.ui.base.BaseDialog;
import app.ui.base.ClickRouter;
import app.ui.base.ResultCallback;

import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.knkelly.suno.R;

import config.ConfigKey;
import config.ConfigRepository;

import java.util.ArrayList;

public class SelectPhotoDialog extends BaseDialog {
    public static final int DEFAULT_POS;
    public PhotoPickerAdapter adapter;
    public ResultCallback<CustomPhotoDeftBean.CustomPhotoInfoBean> callback;
    public TextView cancelView;
    public RecyclerView recyclerView;
    public ConfigRepository photoStore = new ConfigRepository();
    /**
     * Shared with the adapter by reference, because adapter.items points at this list, so appends
     * followed by notifyDataSetChanged show up without reassigning.
     */
    public ArrayList<CustomPhotoDeftBean.CustomPhotoInfoBean> photos = new ArrayList<>();

    static {
        DEFAULT_POS = 0;
    }

    public SelectPhotoDialog(Context context) {
        super(context);

        recyclerView = findViewById(R.id.recyclerview);
        cancelView = findViewById(R.id.tv_cancel);

        adapter = new PhotoPickerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        adapter.listener = new PhotoSelectCallback(SelectPhotoDialog.this, 0);

        // Leading placeholder entry for adding a new photo
        CustomPhotoDeftBean.CustomPhotoInfoBean bean0 = new CustomPhotoDeftBean.CustomPhotoInfoBean();
        bean0.setAdd(true);
        photos.add(bean0);

        CustomPhotoDeftBean bean = (CustomPhotoDeftBean) photoStore.getLatest(ConfigKey.CUSTOM_PHOTO_DEFT);
        // A cached bean with a null list takes the load branch, while an empty list takes this
        // branch and shows only the placeholder.
        if (bean != null && bean.getList() != null) {
            photos.addAll(bean.getList());
            adapter.items = photos;
            adapter.notifyDataSetChanged();
        } else {
            // The placeholder shows at once; onComplete adds a non-empty loaded list after it.
            adapter.items = photos;
            adapter.notifyDataSetChanged();
            // The second PhotoSelectCallback's onComplete reads the store again; an empty loaded
            // list leaves only the placeholder in the grid.
            photoStore.loadIfMissing(ConfigKey.CUSTOM_PHOTO_DEFT, new PhotoSelectCallback(SelectPhotoDialog.this, 1));
        }

        cancelView.setOnClickListener(new ClickRouter(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_custom_select_photo;
    }
}
