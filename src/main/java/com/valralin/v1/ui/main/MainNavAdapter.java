/*
 * Feeds a navigation drawer list from an Android Menu, with one header row at position 0 and one
 * row per menu item after it. The header shows the session user's avatar, nickname, energy and
 * new-notification count, and opens the notification web page when tapped. Item rows show each
 * menu entry's icon and title, and a badge when the session reports a notification of the matching
 * type. Callers must set the context, session, menu and drawer layout before the list binds rows.
 * The first header bind also attaches a drawer listener that animates the new-notification icon.
 */
package com.valralin.v1.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;
import app.common.LogHelper;

import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.v1.image.transform.CircleTransformation;
import com.valralin.v1.model.Notification;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.animation.BounceAnimations;

public class MainNavAdapter extends BaseListAdapter<MainView, MenuItem> {

    /**
     * Must be an Activity, because row views are inflated through its layout inflater.
     */
    protected Context context;
    protected UserSession presenter;

    private Menu menu;
    private DrawerLayout drawerLayout;
    /**
     * Guards against adding a second listener: it is created on the first header bind only and is
     * never cleared.
     */
    private DrawerLayout.DrawerListener drawerListener;

    static {
        LogHelper.tagFor(MainNavAdapter.class);
    }

    public MainNavAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the header, from getItemViewType; every other type inflates a normal menu
        // row.
        if (viewType == 1) {
            return new NavHeaderViewHolder(((Activity) context).getLayoutInflater()
                    .inflate(LayoutIds.row_main_nav_header, parent, false));
        } else {
            return new NavItemViewHolder(((Activity) context).getLayoutInflater()
                    .inflate(LayoutIds.row_main_nav, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so a menu with 4 items gives 5 rows; setMenu must run
        // before the list asks for its size.
        return menu.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;   // Header
        }
        return 0;
    }

    @Override
    public MenuItem getItem(int position) {
        // The header has no MenuItem, so positions shift down by one; for example position 3 reads
        // menu item 2.
        if (position == 0) {
            return null;
        }
        return menu.getItem(position - 1);
    }

    private void bindHeader(final NavHeaderViewHolder holder) {

        // Sizes the spacer view to the status bar height so the header content starts below it.
        holder.statusBarFakeView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.getStatusBarHeight(context)));

        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder();
        builder.setContext(context);
        builder.setView(holder.profileImage);
        builder.setUrl(presenter.getUser().getAvatarUrl(context));
        builder.setTransformation(new CircleTransformation());
        builder.setFit(true);
        builder.setNoFade(true);
        builder.build();
        // Clicks go to the adapter's listener, which is inherited rather than declared here.
        holder.profileImage.setOnClickListener(v -> {
            listener.openProfile();
        });

        holder.profileName.setText(presenter.getUser().getNickname());
        holder.coinText.setText(context.getResources()
                .getString(StringIds.profile_coin, presenter.getUser().getEnergy()));
        holder.notiText.setText(context.getResources()
                .getString(StringIds.profile_notification, presenter.getUser().getNewCount()));
        holder.notiLayout.setOnClickListener(v -> {
            // Tapping the notification area opens the push-notification page in a web view with a
            // title and a close control.
            DeepLinkRouter.DeepLinkWebViewBuilder webViewBuilder = new DeepLinkRouter.DeepLinkWebViewBuilder();
            webViewBuilder.setUrl(ApiPaths.getPushNotificationPath(context));
            webViewBuilder.setTitle(context.getString(StringIds.notification_title));
            webViewBuilder.setWebViewClose(true);
            webViewBuilder.launch(context);
        });
        // Collapses the new-notification icon on every header bind; only the drawer-open animation
        // below scales it back in.
        ViewCompat.setScaleX(holder.notiNewIcon, 0f);
        ViewCompat.setScaleY(holder.notiNewIcon, 0f);

        // Later binds update the texts and clicks above but return before this point, so the
        // listener registered on the first bind stays in place.
        if (drawerListener != null) {
            return;
        }

        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                ViewCompat.setAlpha(holder.notiNewIcon, 0f);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The icon animates in only for a logged-in user with a positive new count; with a
                // count of 0 it stays collapsed.
                if (presenter.isLoggedIn() &&
                        presenter.getUser().getNewCount() > 0) {
                    BounceAnimations.createScaleInAnimation(holder.notiNewIcon).start();
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        // drawerLayout must be set through setDrawerLayout before the first header bind.
        drawerLayout.addDrawerListener(drawerListener);
    }

    private void bindItem(final NavItemViewHolder holder, MenuItem item) {

        // Row clicks report the bound MenuItem through the listener's onItemAdded.
        holder.itemView.setOnClickListener(v -> {
            listener.onItemAdded(item);
        });
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());

        // Hidden first because holders are recycled, so a badge left over from an earlier item is
        // cleared before the check.
        holder.badge.setVisibility(View.GONE);
        if (presenter.hasNotification(toNotificationType(item))) {
            holder.badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the four known nav item ids to notification types.
     */
    private Notification.Type toNotificationType(MenuItem item) {
        if (item.getItemId() == ViewIds.nav_add_chat) {
            return Notification.Type.ADD_CHAT;
        } else if (item.getItemId() == ViewIds.nav_manage_your) {
            return Notification.Type.MANAGE_YOUR;
        } else if (item.getItemId() == ViewIds.nav_invite_friend) {
            return Notification.Type.INVITE_FRIEND;
        } else if (item.getItemId() == ViewIds.nav_preference) {
            return Notification.Type.PREFERENCE;
        }
        // Any other item gives null, and that null is passed on to hasNotification.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder absHolder, int i) {
        // With no session user, no row is bound at all, the header included.
        if (presenter.getUser() == null) {
            return;
        }

        // Menu header
        if (absHolder instanceof NavHeaderViewHolder) {
            bindHeader((NavHeaderViewHolder) absHolder);
        } else {
            bindItem((NavItemViewHolder) absHolder, getItem(i));
        }
    }

    /**
     * Supplies the drawer that the header's listener is attached to.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public class BaseNavViewHolder extends RecyclerView.ViewHolder {
        public BaseNavViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the header's views, looked up once when the holder is created.
     */
    public class NavHeaderViewHolder extends BaseNavViewHolder {

        private View statusBarFakeView;
        private ImageView profileImage;
        private TextView profileName;
        private TextView coinText;
        private RelativeLayout notiLayout;
        private ImageView notiNewIcon;
        private TextView notiText;

        public NavHeaderViewHolder(View itemView) {
            super(itemView);

            statusBarFakeView = itemView.findViewById(ViewIds.inc_main_nav_header_statusbar_fakeview);
            profileImage = (ImageView) itemView.findViewById(ViewIds.inc_main_nav_header_profile_image);
            profileName = (TextView) itemView.findViewById(ViewIds.inc_main_nav_header_profile_name);
            coinText = (TextView) itemView.findViewById(ViewIds.inc_main_nav_header_coin);
            notiLayout = (RelativeLayout) itemView.findViewById(ViewIds.inc_main_nav_header_noti_layout);
            notiNewIcon = (ImageView) itemView.findViewById(ViewIds.inc_main_nav_header_noti_new_icon);
            notiText = (TextView) itemView.findViewById(ViewIds.inc_main_nav_header_noti);
        }
    }

    /**
     * Holds a menu row's icon, title and badge views.
     */
    public class NavItemViewHolder extends BaseNavViewHolder {

        private ImageView icon;
        private TextView title;
        private ImageView badge;

        public NavItemViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(ViewIds.row_main_nav_icon);
            title = (TextView) itemView.findViewById(ViewIds.row_main_nav_name);
            badge = (ImageView) itemView.findViewById(ViewIds.row_main_nav_noticircle);
        }
    }
}
