/*
 * Custom LinearLayout that inflates the home drawer through NVHomeDrawerBinding, wires it to a
 * shared NVHomeDrawerModel and a NVHomeDrawerPresenter, and fills its item container from a
 * configured list. Construction runs init and then setupItem. init must create the binding before
 * the presenter, because the presenter's constructor calls back into setUserImage, which uses
 * binding.userImage. The profile text and avatar are refreshed by update, which runs each time the
 * window gains focus. cancelTask and onActivityResult are handed straight to the presenter.
 */
package com.melsatra.mynetvue4.view.drawer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.view.drawer.item.ENvDrawerItemStyle;
import com.melsatra.mynetvue4.view.drawer.item.ENvDrawerItemType;
import com.melsatra.mynetvue4.view.drawer.item.NVDrawerItem;
import com.melsatra.mynetvue4.view.picselect.CameraUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVHomeDrawer extends LinearLayout {
    private static final Logger LOG = LoggerFactory.getLogger(NVHomeDrawer.class.getSimpleName());

    private NVHomeDrawerBinding binding;
    private NVHomeDrawerPresenter presenter;
    /**
     * The same model instance goes to both the binding and the presenter, so text set by either
     * one shows in the views.
     */
    private NVHomeDrawerModel model = new NVHomeDrawerModel();
    private NVUserCredential credential;
    private AccountManager accountManager;

    public NVHomeDrawer(Context context) {
        this(context, null);
    }

    public NVHomeDrawer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NVHomeDrawer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setupItem();
    }

    private void init() {
        binding = NVHomeDrawerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setModel(model);
        // The account manager and credential both come from this NvManagers instance. The log line
        // below records only whether each one is present (Y or N).
        NvManagers nvManagers = NvManagers.checkIfUpdate(getContext());
        accountManager = nvManagers.account();
        credential = nvManagers.key().getUserCredential();
        LOG.error("accountMgr:{}, credential:{}", accountManager == null ? "N" : "Y", credential == null ? "N" : "Y");
        presenter = new NVHomeDrawerPresenter(this, model, credential, accountManager);
        binding.setPresenter(presenter);
    }

    private void setupItem() {

        // Each entry's type and style strings must name an ENvDrawerItemType and an
        // ENvDrawerItemStyle constant exactly, or valueOf throws IllegalArgumentException and
        // construction fails.
        List<DrawerItemPair> itemPairs = (List<DrawerItemPair>) NVPropertyManager.get(NVPropertyKey.APP_MENU_DRAWER_ITEMS);
        List<Pair<ENvDrawerItemType, ENvDrawerItemStyle>> item = new ArrayList<>();
        for (DrawerItemPair pair : itemPairs) {
            ENvDrawerItemType type = ENvDrawerItemType.valueOf(pair.type);
            ENvDrawerItemStyle style = ENvDrawerItemStyle.valueOf(pair.style);
            item.add(new Pair<>(type, style));
        }
        // Items are added in list order, so the configured order is the on-screen order.
        for (Pair<ENvDrawerItemType, ENvDrawerItemStyle> element : item) {
            binding.itemContainer.addView(new NVDrawerItem(getContext(), element.first, element.second));
        }
    }

    public void updateDiscoverBadgeView() {
        for (int i = 0; i < binding.itemContainer.getChildCount(); i++) {
            View childView = binding.itemContainer.getChildAt(i);
            if (childView instanceof NVDrawerItem) {
                NVDrawerItem nvDrawerItem = (NVDrawerItem) childView;
                // Only the first DISCOVERY item found gets its badge refreshed; the loop stops
                // there.
                if (nvDrawerItem.ENvDrawerItemType() == ENvDrawerItemType.DISCOVERY) {
                    nvDrawerItem.setDiscoverBadgeView(ENvDrawerItemType.DISCOVERY);
                    break;
                }
            }
        }
    }

    public void cancelTask() {
        presenter.cancelTask();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshing on each focus gain picks up avatar and name changes made while the drawer's
        // window was not focused.
        if (hasFocus) {
            update();
        }
    }

    public void update() {
        setUserImage(presenter.getHeadPath());
        String nickname = credential.getNickName();
        // An empty or null nickname shows the Drawer_Text_Nickname string instead, the same rule
        // the presenter's init applies.
        if (TextUtils.isEmpty(nickname)) {
            model.nickname.set(getResources().getString(R.string.Drawer_Text_Nickname));
        } else {
            model.nickname.set(nickname);
        }
        model.username.set(credential.getUserName());
        updateDiscoverBadgeView();
    }

    public void setUserImage(String headPath) {
        CameraUtils.setImageView(headPath, binding.userImage);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
