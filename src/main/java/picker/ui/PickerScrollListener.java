package picker.ui;

import androidx.recyclerview.widget.RecyclerView;

import free.legend.textanimationmaker.gifmaker.Helpers.PixabayImg;

public class PickerScrollListener extends RecyclerView.OnScrollListener {
	public final ImagePickerFragment picker;

	public PickerScrollListener(ImagePickerFragment picker) {
		this.picker =  picker;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int state) {
		// Reached the end of the list: request the next page if one is available
		if (!recyclerView.canScrollVertically(1)) {
			// The overlay is reset at the bottom of the list even when no further page exists.
			picker.overlay.reset();
			if (picker.hasMore) {
				// hasMore is cleared before fetching so repeated scroll events at the bottom
				// cannot request the same page twice.
				picker.hasMore = false;
				picker.overlay.dismiss();
				PixabayImg pb = picker.pixabay;
				pb.page++;
				pb.url = pb.buildUrl();
				pb.fetch(pb.url);
			}
		}
	}
}
