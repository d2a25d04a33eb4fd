/*
 * Item callback for the custom photo list that branches on the activity's isEditMode. In edit mode
 * it sends a delete request for the tapped item through the activity's repository. Otherwise it
 * records the item as current and refreshes the adapter and the preview.
 */
package app.generate.custom;

import app.api.ApiRepository;
import app.ui.base.ItemActionListener;
import com.soltevik.bkgc.entity.request.CreateCustomPhotoParams;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.SchedulerTransformer;

/**
 * Taps on the photo list delete the item in edit mode and select it otherwise.
 */
public class CustomPhotoItemListener implements ItemActionListener {
    public final CustomPhotoDetailActivity activity;

    public CustomPhotoItemListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object obj, int position) {
        // Items of this list must be CreateCustomPhotoParams, or this cast throws
        // ClassCastException.
        CreateCustomPhotoParams params = (CreateCustomPhotoParams) obj;
        CustomPhotoDetailActivity custom = activity;
        // In edit mode a tap deletes the item by its id instead of selecting it.
        if (custom.isEditMode) {
            ApiRepository repository = custom.loader;
            Long paramsId = params.getId();
            // DeleteResultCallback is given this listener, through which it reaches the activity
            // when the reply arrives.
            DeleteResultCallback callback = new DeleteResultCallback(this);
            repository.service.deleteCustomIp(paramsId)
                    .compose(new SchedulerTransformer())
                    .subscribe(callback);
            // The callback is both subscribed and tracked by the repository.
            repository.addObserver(callback);
            return;
        }
        // The activity and the adapter both record the position, so the pending params and the
        // highlighted row agree.
        custom.currentIndex = position;
        custom.currentPhoto = params;
        CustomPhotoAdapter customPhotoAdapter = custom.adapter;
        customPhotoAdapter.selectedPosition = position;
        // A full refresh, because both the old and the new selected rows change.
        customPhotoAdapter.notifyDataSetChanged();
        // The preview is updated after currentPhoto is set, so it shows the newly selected item.
        this.activity.updateImagePreview();
    }
}
