/*
 * Lets the user pick one playable video, audio or text track of a Player from a list dialog.
 * canShow scans the current track groups with the same isSelectable test the dialog uses, so a
 * caller can skip a dialog that would be empty. create hands the player and a dismiss listener to
 * a TrackDialog. The dialog builds its list when it is created and, on a tap, overrides the
 * selection for that track's type.
 */
package utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtetor.mystreaming.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.List;

/** The player's track dialog: lists the video, audio and text tracks it can play; a tap selects one. */
public class TrackDialogHelper {

    /**
     * Returns true at the first track that passes isSelectable, and false when there are no groups
     * or none qualifies.
     */
    public static boolean canShow(Player player) {
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (isSelectable(group, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both arguments must be non-null: onCreateDialog reads player, and onDismiss calls the
     * listener without checking it.
     */
    public static DialogFragment create(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackDialog dialog = new TrackDialog();
        dialog.player = player;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    private static boolean isSelectable(Tracks.Group group, int index) {
        int type = group.getType();
        return (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT)
                && group.isTrackSupported(index);
    }

    public static class TrackDialog extends DialogFragment {

        private Player player;
        private DialogInterface.OnDismissListener onDismissListener;
        /**
         * groups and indexes are parallel lists: entry n of each names the track shown as list
         * item n. A group appears once for each of its selectable tracks.
         */
        private final List<Tracks.Group> groups = new ArrayList<>();
        private final List<Integer> indexes = new ArrayList<>();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            List<String> names = new ArrayList<>();
            DefaultTrackNameProvider nameProvider = new DefaultTrackNameProvider(getResources());
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                for (int i = 0; i < group.length; i++) {
                    if (isSelectable(group, i)) {
                        groups.add(group);
                        indexes.add(i);
                        names.add(nameProvider.getTrackName(group.getTrackFormat(i)));
                    }
                }
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.player_tracks)
                    .setItems(names.toArray(new String[0]), (dialog, which) -> select(which))
                    .create();
        }

        /**
         * Tapping item 2 uses groups.get(2) and indexes.get(2). setOverrideForType replaces only
         * an earlier override for the same track type, so choosing an audio track leaves the video
         * and text choices as they were.
         */
        private void select(int which) {
            Tracks.Group group = groups.get(which);
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), indexes.get(which)))
                    .build());
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            onDismissListener.onDismiss(dialog);
        }
    }
}
