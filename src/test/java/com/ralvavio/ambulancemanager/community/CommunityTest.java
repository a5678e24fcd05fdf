package com.ralvavio.ambulancemanager.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.host.Device;

import java.util.ArrayList;
import java.util.List;

/** What the community screens' tests share: reading list rows and waiting for answers. */
abstract class CommunityTest extends AppTestBase {

    /** Signs in as the hospital manager and taps a dashboard tile. */
    void openFromDashboard(String tile) {
        signIn("hospmanager", "hosp@1234");
        device.click(tile);
        device.settle();
    }

    RecyclerView list(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** The texts of one view of each row of a list, waiting up to 5 s for the list to have `count` rows. */
    List<String> column(RecyclerView rv, String id, int count) {
        Device.pumpUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(((TextView) cell(rv, i, id)).getText().toString());
        return out;
    }

    View cell(RecyclerView rv, int row, String id) {
        rv.scrollToPosition(row);
        Device.pump(50);
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        return item.findViewById(item.getResources().getIdentifier(id, "id", item.getContext().getPackageName()));
    }

    /** Objects of a stand-in list whose field has the given value. */
    List<JsonObject> held(String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }
}
