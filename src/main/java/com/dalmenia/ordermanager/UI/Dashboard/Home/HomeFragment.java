package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.BaseModel;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.Branch_Data;
import com.dalmenia.ordermanager.Data.Models.CashierData;
import com.dalmenia.ordermanager.Data.Models.CategoryData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ContactInfo;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.DealData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ParentOrder;
import com.dalmenia.ordermanager.Data.Models.RejectOrderData;
import com.dalmenia.ordermanager.Data.Models.TimePlacedOrderData;
import com.dalmenia.ordermanager.Data.SettingData;
import com.dalmenia.ordermanager.Data.User;
import com.dalmenia.ordermanager.Event.EventClass;
import com.dalmenia.ordermanager.Event.GlobalBus;
import com.dalmenia.ordermanager.Notification.NotificationUtils;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Service.Time_Service;
import com.dalmenia.ordermanager.UI.Dashboard.Settings.SettingFragment;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.dalmenia.ordermanager.views_customwidgets.TopBottomDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Acts as the view for HomePresenter and as the click callback for every adapter it builds:
 * categories, order rows, reject reasons, ready-time options, branches and cashier sessions. The
 * selection callbacks clear the flags on a list this class owns, mark the tapped item and hand the
 * same list back to its adapter with setData.
 */
public class HomeFragment extends Fragment implements HomeMvpView, CategoryAdapter.CategoryClick, OnlineOrdersAdapter.OnlineOrderDetailTap,
        RejectOrderAdapter.RejectOrderClick, TimePlacedRVAdapter.TimePlacedClick, BranchAdapter.BranchListener, SessionAdapter.SessionClick {


    /**
     * Shared, static list of all loaded orders for the current branch. onOrdersLoaded swaps in a
     * new list object and the paging calls append to it, while the timer receiver looks orders up
     * in it by the position index that Time_Service sends. Adapters built on an older object keep
     * showing that object, which is why a reload rebuilds them.
     */
    public static ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList = new ArrayList<>();

    private CategoryAdapter categoryAdapter;
    private OnlineOrdersAdapter onlineOrdersAdapter;
    private AllOrdersRvAdpater allOrdersRvAdpater;
    /**
     * Each show method creates a fresh Dialog and overwrites its field, so a field points at the
     * latest instance of its dialog; onOrderStatus closes dialogs through these fields once a
     * reply arrives.
     */
    private Dialog LoaderDialog, productDialog,
            rejectDialog, acceptedDialog,
            branchDialog, branchSessionDialog, sessionDialog;
    /**
     * Scratch values used while writing the current HH:mm:ss time under the "data" preference key
     * after orders load or a status reply is handled.
     */
    String date_time;
    SimpleDateFormat simpleDateFormat;
    Calendar calendar;
    /**
     * Listens for the local "registrationComplete" and "pushNotification" broadcasts; it is built
     * in onCreateView, registered for both actions in onResume and unregistered in onPause.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * mEditor edits the activity's default shared preferences; the "data" key is written through
     * it with commit, which saves at once.
     */
    SharedPreferences.Editor mEditor;
    SharedPreferences mpref;
    ImageView create_session;
    /**
     * noSessionLayout belongs to the latest session dialog. loading_Cl is the loader inside the
     * latest reject dialog, and rejectClick reads it to ignore reason taps while cashiers are
     * still loading; several methods declare a local loading_Cl of their own that hides this
     * field.
     */
    ConstraintLayout loading_Cl, noSessionLayout;
    /**
     * ButterKnife fills these views from fragment_home in onCreateView; they are null before that
     * bind.
     */
    @BindView(R.id.home_header_IV)
    CircleImageView home_header_IV;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView_OnLineOrders)
    RecyclerView recyclerView_OnLineOrders;
    @BindView(R.id.current_branch_spinner)
    Spinner current_branch_spinner;
    @BindView(R.id.loadmoreBar)
    SpinKitView loadmoreBar;
    @BindView(R.id.orders_categoryRV)
    RecyclerView orders_categoryRV;
    @BindView(R.id.rest_NameTV)
    TextView rest_NameTV;
    @BindView(R.id.rest_TypeTV)
    TextView rest_TypeTV;
    @BindView(R.id.placeHolderIV)
    ImageView placeHolderIV;
    @BindView(R.id.dropDownCL)
    ConstraintLayout dropDownCL;
    @BindView(R.id.allOrdersRV)
    RecyclerView allOrdersRV;
    @BindView(R.id.view_orders_CV)
    CardView view_orders_CV;
    @BindView(R.id.orders_label)
    TextView orders_label;
    private HomePresenter homePresenter;
    /**
     * Branch names for the spinner, rebuilt in initViews in the same order as
     * branch_dataArrayList, so one spinner position indexes both lists.
     */
    private ArrayList<String> currentBranchList = new ArrayList<>();
    /**
     * Branches the server offered for moving an order, with their selection flags. It is the list
     * branchAdapter last received, and both the accept button and onBranchClick read the selection
     * from it.
     */
    private ArrayList<Branch_Data> candidateBranchList = new ArrayList<>();
    /**
     * Labels for the cashier spinner in the reject dialog. Once cashiers load, entry i is the name
     * of cashierDataArrayList entry i, which the spinner listener relies on.
     */
    private ArrayList<String> cashier_list = new ArrayList<>();
    /**
     * Cashier sessions of the open reject or session dialog; each of those dialogs replaces it
     * with a new list when it opens, so the latest dialog owns it.
     */
    private ArrayList<CashierData> cashierDataArrayList = new ArrayList<>();
    /**
     * Branches of the restaurant as delivered by getMessage. A branch with id "0" gets no Branch
     * Info settings tab and is left out of the branch-change request.
     */
    private ArrayList<Branch_Data> branch_dataArrayList = new ArrayList<>();
    /**
     * Orders of the selected category, rebuilt as a new list by getOrderFilterData. Its size minus
     * one is the offset getMoreData sends.
     */
    private ArrayList<OnlineOrder_Information> fitlerArray = new ArrayList<>();
    /**
     * Reject reasons and ready-time options from the branch model; the dialogs clear their
     * selection flags before showing them.
     */
    private ArrayList<RejectOrderData> rejectOrderDataArrayList = new ArrayList<>();
    private ArrayList<TimePlacedOrderData> timePlacedOrderDataArrayList = new ArrayList<>();
    /**
     * Scratch counts for the last-item check in both scroll listeners.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Shared by both lists' scroll listeners, so a page request started from one list also blocks
     * paging from the other.
     */
    private boolean loading = true;  //to avoid multiple request there's boolean..
    private LinearLayoutManager categoryManager;
    /**
     * Id of the branch picked in the spinner. It stays empty until the first selection, and
     * refresh, paging and the order loads send it.
     */
    private String branch_id = "";
    /**
     * isRejected and isAccepted record that a reason or a time was tapped in the open dialog and
     * are cleared when that dialog is dismissed. isUserScrolling is set by the first drag and is
     * not cleared in this class, so afterwards every scroll updates the refresh switch.
     * isAllOrderTap tells which of the two lists is showing.
     */
    private boolean isRejected = false, isAccepted = false, isRefresh = false, isUserScrolling, isAllOrderTap;
    /**
     * Id and label of the tapped reject reason. The id is sent with the reject request and the
     * label becomes a Reason entry on the rejected order.
     */
    private String reject_reasonId = "", reject_name = "";
    private TimePlacedRVAdapter timePlacedRVAdapter;
    private RejectOrderAdapter rejectOrderAdapter;
    /**
     * The order that onOrderStatus changes. It starts as an empty object, so a reply that arrives
     * before any order is chosen acts on that object rather than on null.
     */
    private OnlineOrder_Information onlineOrder_information = new OnlineOrder_Information();
    private BranchAdapter branchAdapter;
    private SessionAdapter sessionAdapter;
    /**
     * Branch chosen for accepting an order; getRequestSession requests its sessions and stores
     * them on this object.
     */
    private Branch_Data selectedBranch = null;
    /**
     * Ready time picked in the time dialog, as the string onOrderStatus parses into seconds. It is
     * empty while nothing is picked and is reset to empty after an accept or dispatch reply.
     */
    private String acceptedTime = "";
    /**
     * Label chosen in the reject dialog's cashier spinner. The submit button needs it to be a real
     * cashier name, not one of the two placeholder labels.
     */
    String select_cashier = "";


    // Receives timer ticks from Time_Service and applies auto reject / auto completion
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Each tick carries one order's state as string extras. The whole body runs inside one
        // try, so a parse failure or an index outside the list drops only this tick and leaves the
        // order as it was.
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String time = intent.getStringExtra("time");
                String runTime = intent.getStringExtra("runTime");
                // Index into onlineOrder_informationArrayList. After a reload shrinks the list, an
                // old index makes get throw and the tick is dropped.
                String position = intent.getStringExtra("position");
                String index = intent.getStringExtra("index");
                // The status the order had when the service received it; the completion branch
                // below acts only while the order still has that status.
                String status = intent.getStringExtra("status");


                // Parsed before any status check, so a branch value that is not a whole number
                // makes every tick fail, not only the ticks of pending orders.
                long order_auto_reject_time = Long.parseLong(Constants.currentBranch.getOrder_auto_reject_time());
                boolean isChanged = false;
                OnlineOrder_Information information = onlineOrder_informationArrayList.get(Integer.parseInt(position));
                // Auto reject applies only to pending orders, and only while the current branch
                // has it switched on with "YES".
                if (information.getOrder_status().equals("Pending") &&
                        Constants.currentBranch.getOrder_auto_reject().equals("YES")) {
                    // A missing time counts as 0. With a limit of 300, a tick with time "305"
                    // rejects the order, while one with "120" leaves it pending.
                    long times = time != null ? Long.parseLong(time) : 0;
                    // Dine In orders are left out of the auto reject.
                    if (times >= order_auto_reject_time &&
                            !information.getOrder_Type().equals("Dine In")) {
                        // The local status changes before the server answers, and the field is
                        // pointed at this order so onOrderStatus applies the reply to it.
                        // Automatic requests pass "YES" in the eighth argument, where button taps
                        // pass "NO".
                        information.setOrder_status("Rejected");
                        onlineOrder_information = information;
                        homePresenter.getOrderStatus(information.getCall_id(), "Rejected",
                                "order_rejected", "", "", "", Constants.deviceId,
                                "YES", information.getBranch_id(), information.getBranch_id(), "", "");

                        // Refilter step: the loop only looks for some category whose status
                        // matches the selected category's name. When one does, the visible list is
                        // rebuilt for the selected status and the selection is marked again; when
                        // none matches, the filtered list stays as it was.
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }

                    }
                } else if (information.getOrder_status().equals(status)) {

                    // Orders that do not take the auto reject branch arrive here only if their
                    // status still equals the one the service sent. Auto completion then also
                    // needs the branch setting on and an accepted or dispatched order that is not
                    // Dine In.
                    if (Constants.currentBranch.getOrder_auto_completion().equals("YES") &&
                            (information.getOrder_status().equals("Accepted") || information.getOrder_status().equals("Dispatch")) &&
                            !information.getOrder_Type().equals("Dine In")) {
                        long completionTime = Long.parseLong(Constants.currentBranch.getOrder_auto_completion_time());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
                        String currentTime = dateFormat.format(new Date());
                        // The order time must parse with the "hh:mm" pattern; if it does not, the
                        // exception ends the tick before the ready time below is updated.
                        Date orderDateTime = dateFormat.parse(information.getOrder_Time());
                        Date currentDateTime = dateFormat.parse(currentTime);
                        long diff = currentDateTime.getTime() - orderDateTime.getTime();
                        long longSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                        long TimeSeconds = Long.parseLong(String.valueOf(longSeconds).replace("-", ""));
                        // Only orders with a recorded accept time are considered for completion.
                        if (!information.getOrder_accept_time_seconds().isEmpty()) {


                            // runTime must be a whole number. Completion waits until it falls a
                            // full minute past minus the branch's completion time: with a
                            // completion time of 600, a runTime of -660 or lower completes the
                            // order, while -659 does not.
                            int ordeReadyTime = Integer.parseInt(runTime);
                            if (ordeReadyTime < 1) {
                                if (ordeReadyTime <= -completionTime - 60) {
                                    information.setOrder_status("Completed");
                                    onlineOrder_information = information;
                                    // Unlike the auto reject, this request carries the order's
                                    // selected branch, cashier and session.
                                    homePresenter.getOrderStatus(information.getCall_id(), "Completed", "order_delivered", "", "",
                                            "", Constants.deviceId, "YES", information.getBranch_id(), information.getSelected_branch(), information.getCashier_id(), information.getCashier_session());
                                    for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                                        if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                            getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                            categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                            categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                            break;
                                        }
                                    }
                                }
                            }

                        }


                    }

                    // The displayed ready time is updated only when it differs, and only that
                    // marks the tick for a redraw. While auto reject is on, pending orders take
                    // the first branch, so their ready time is not updated here.
                    if (!information.getOrder_ready_time().equals(time)) {
                        information.setOrder_ready_time(time);
                        isChanged = true;
                    }

                }
                if (isChanged) {

                    // The item change passes the list size as payload and is followed by a full
                    // refresh, which redraws every row even where positions in the filtered list
                    // differ from those in the shared list.
                    allOrdersRvAdpater.notifyItemChanged(Integer.parseInt(position), onlineOrder_informationArrayList.size());
                    allOrdersRvAdpater.notifyDataSetChanged();

                    onlineOrdersAdapter.notifyItemChanged(Integer.parseInt(position), onlineOrder_informationArrayList.size());
                    onlineOrdersAdapter.notifyDataSetChanged();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Android re-creates fragments through a public constructor without parameters, so this one
     * must stay public and empty.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Binds views, starts the branch load and wires lists, receivers and buttons. The order
     * matters: showLoader runs before initCategory because getOrderFilterData dismisses
     * LoaderDialog without a null check, and initOnlineOrders runs before initCategory because the
     * first filter hands its result to onlineOrdersAdapter.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        Constants.generateToken();

        // The margins are raw pixel values, not dp, and the same values are set again each time
        // the all-orders toggle switches.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dropDownCL.getLayoutParams();
        layoutParams.setMargins(15, 0, 15, 15);

        dropDownCL.setLayoutParams(layoutParams);
        showLoader();
        homePresenter = new HomePresenter(this);

        // Starts the branch load; the spinner is filled later, when getMessage receives the branch
        // model.
        homePresenter.get_all_branches();


        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // An intent without an action makes equals throw, which the catch absorbs.
                    if (intent.getAction().equals("registrationComplete")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        displayFirebaseRegId();
                    } else if (intent.getAction().equals("pushNotification")) {

                        // A ring plays only when the ringtone setting is "1"; each player releases
                        // itself when its sound ends.
                        if (Constants.ringtone_status.equals("1")) {
                            MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.ring);
                            player.setOnCompletionListener(MediaPlayer::release);
                            player.start();
                        }
                        // isReceiver keeps onLoaderStart from showing the loader for this
                        // background reload; onOrdersLoaded sets it back to false.
                        Constants.isReceiver = true;
                        // Reloads for Constants.currentBranch, which the spinner sets together
                        // with branch_id. If no branch is set yet, the resulting exception is
                        // caught below.
                        homePresenter.getOnlineOrders(Constants.currentBranch.getBranch_id());

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };


        displayFirebaseRegId();
        mpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mEditor = mpref.edit();

        // On a fresh fragment branch_dataArrayList is still empty, so the spinner starts empty;
        // getMessage calls initViews again once branches arrive.
        initViews(Constants.branchModel);
        initOnlineOrders();

        allOrdersTable();
        initCategory();

        // Toggles between the category-filtered list and the all-orders list. The flag is flipped
        // before any refilter because getOrderFilterData reads it to decide the placeholder.
        view_orders_CV.setOnClickListener(v -> {

            if (isAllOrderTap) {
                isAllOrderTap = false;
                view_orders_CV.setBackgroundResource(R.drawable.full_grey_rounded);
                orders_label.setTextColor(getActivity().getResources().getColor(R.color.black));
                allOrdersRV.setVisibility(View.INVISIBLE);
                recyclerView_OnLineOrders.setVisibility(View.VISIBLE);
                orders_categoryRV.setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) dropDownCL.getLayoutParams();
                layoutParams1.setMargins(15, 0, 15, 15);
                dropDownCL.setLayoutParams(layoutParams1);


                // Back in filtered mode, the selected category is applied again so the list
                // reflects changes made while all orders were showing.
                for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                    if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                        getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                        break;
                    }
                }

            } else {
                isAllOrderTap = true;
                view_orders_CV.setBackgroundResource(R.drawable.full_round_button);
                orders_label.setTextColor(getActivity().getResources().getColor(R.color.white));
                allOrdersRV.setVisibility(View.VISIBLE);
                recyclerView_OnLineOrders.setVisibility(View.INVISIBLE);
                orders_categoryRV.setVisibility(View.GONE);
                // The placeholder follows the full list here, since the category filter does not
                // apply in this mode.
                if (onlineOrder_informationArrayList.size() > 0) {
                    placeHolderIV.setVisibility(View.INVISIBLE);
                } else {
                    placeHolderIV.setVisibility(View.VISIBLE);
                }
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) dropDownCL.getLayoutParams();
                layoutParams2.setMargins(15, 0, 15, 15);
                dropDownCL.setLayoutParams(layoutParams2);
                // Redraws the all-orders rows, which paging and status changes may have altered
                // while this list was hidden.
                allOrdersRvAdpater.notifyDataSetChanged();
            }
        });

        //swipe refresh
        swipeRefresh.setColorSchemeResources(R.color.darlTeal, R.color.darlTeal, R.color.darlTeal, R.color.darlTeal);
        // Refresh reloads the orders of branch_id; before the spinner has selected a branch this
        // sends an empty id.
        swipeRefresh.setOnRefreshListener(() -> {
            homePresenter.getOnlineOrders(branch_id);
        });


        return view;
    }

    /**
     * Builds the all-orders list on the current shared list object and adds its scroll handling,
     * which switches pull-to-refresh and requests further pages for all statuses.
     */
    private void allOrdersTable() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            allOrdersRV.setLayoutManager(layoutManager);
            allOrdersRvAdpater = new AllOrdersRvAdpater(getActivity(), onlineOrder_informationArrayList, this);
            allOrdersRV.setAdapter(allOrdersRvAdpater);
            allOrdersRvAdpater.notifyDataSetChanged();
            // onOrdersLoaded calls this method again on each reload, so the listener of the last
            // call is dropped before one is added.
            allOrdersRV.clearOnScrollListeners();
            allOrdersRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a drag by the user arms the refresh switching below, so scrolls caused
                    // by code before the first drag leave pull-to-refresh alone.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    }
                }


                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Pull-to-refresh is kept from clashing with list scrolling: it is off while
                    // scrolling down, and on when a list is empty or the first row sits fully
                    // visible at the top.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (isUserScrolling) {
                        if (dy > 0) {
                            swipeRefresh.setEnabled(false);

                        } else if ((fitlerArray.size() == 0) || (onlineOrder_informationArrayList.size() == 0)) {
                            // Either list being empty re-enables refresh, since there is nothing
                            // to scroll.
                            swipeRefresh.setEnabled(true);
                        } else if (recyclerView.canScrollVertically(-1) == false && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            swipeRefresh.setEnabled(true);
                        } else {
                            swipeRefresh.setEnabled(false);
                        }
                    }


                    // Paging check: with 5 rows visible, the first visible at position 15 and 20
                    // rows in all, 5 + 15 reaches 20 and the next page is requested.
                    if (dy > 0) // check for scroll down
                    {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        // loading is false while a page request is in flight. This blocks a second
                        // request until a page with orders or a refilter sets it back to true.
                        if (loading) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                Log.e("...", "Last Item Wow !");
                                // Do pagination.. i.e. fetch new data
                                if (loadmoreBar.getVisibility() != View.VISIBLE) {
                                    // A visible load-more bar means a page request is already
                                    // running, so none is started here.
                                    getAllMoreData();

                                }

                            }
                        }

                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // This registration, and the bus's in onResume, is undone in onPause, onStop and
        // onDestroy. Unregistering a receiver that is not registered throws, which is why each of
        // those calls is wrapped.
        registerTimerReceiver();
    }

    /**
     * Registered on the activity, so the unregister calls also go through getActivity();
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the timer handler.
     */
    private void registerTimerReceiver() {
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver,
                new IntentFilter(Time_Service.str_receiver), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, as onPause unregisters even when no stop follows.
        GlobalBus.getBus().register(this);
        // onPause sets this back to "YES" when the screen leaves the front.
        Constants.isBackground = "NO";
        Log.e("app", Constants.AppisResume);
        // When AppisResume is "YES" the orders are reloaded without a loader; onOrdersLoaded sets
        // it back to "NO".
        if (Constants.AppisResume.equals("YES")) {
            Constants.isReceiver = true;
            homePresenter.getOnlineOrders(branch_id);
        }
        // The same receiver is registered twice, once per action, so it gets both; the single
        // unregister call in onPause removes both registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));


        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));


        // Posted notifications are cleared once this screen is in front again.
        NotificationUtils.clearNotifications(getActivity());
        registerTimerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            GlobalBus.getBus().unregister(this);
            Constants.isBackground = "YES";
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            GlobalBus.getBus().unregister(this);
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops Time_Service and empties the saved timer list, so no ticks continue for this screen
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            GlobalBus.getBus().unregister(this);
            Constants.isBackground = "NO";
            Intent intent = new Intent(getActivity(), Time_Service.class);
            UserHelper.saveTimerList("");
            getActivity().stopService(intent);
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebuilds the branch spinner from branch_dataArrayList. A Spinner reports its first item as
     * selected once the adapter is laid out, so setting the adapter starts the load of the first
     * branch's orders.
     */
    private void initViews(BranchModel branchModel) {
        rest_NameTV.setText(UserHelper.getRestuarantName());
        rest_TypeTV.setText(UserHelper.getRestuarant_Detail());


        currentBranchList = new ArrayList<>();
        for (Branch_Data branch_data : branch_dataArrayList) {
            currentBranchList.add(branch_data.getBranch_name());
        }
        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(getActivity(), R.layout.items_spinner, currentBranchList);
        current_branch_spinner.setAdapter(customArrayAdapter);
        current_branch_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // branch_id and Constants.currentBranch move together; the timer receiver reads
                // the auto reject and auto completion settings from Constants.currentBranch.
                branch_id = branch_dataArrayList.get(position).getBranch_id();
                Constants.currentBranch = branch_dataArrayList.get(position);
                homePresenter.getOnlineOrders(branch_id);

                // Any branch but "0" gets a Branch Info tab at the front of the settings list,
                // marked selected; an existing one is removed first so only one remains.
                if (!branch_id.equals("0")) {
                    for (SettingData settingData : Constants.getSettingDataArrayList()) {
                        if (settingData.getTab_name().equals("Branch Info")) {
                            // Removing and then leaving the for-each loop at once avoids the
                            // ConcurrentModificationException that continuing the iteration would
                            // raise.
                            Constants.getSettingDataArrayList().remove(settingData);
                            break;
                        }
                    }


                    SettingData settingData = new SettingData();
                    settingData.setTab_name("Branch Info");
                    settingData.setTab_id("1");
                    settingData.setSelected(true);
                    Constants.getSettingDataArrayList().add(0, settingData);

                } else {
                    for (SettingData settingData : Constants.getSettingDataArrayList()) {
                        if (settingData.getTab_name().equals("Branch Info")) {
                            Constants.getSettingDataArrayList().remove(settingData);
                            break;
                        }
                    }
                }
                // With a help URL set, the Help Center tab is removed and appended again, so it
                // ends up last in the list.
                if (!Constants.HELP_URL.isEmpty()) {
                    for (SettingData settingData : Constants.getSettingDataArrayList()) {
                        if (settingData.getTab_name().equals("Help Center")) {
                            Constants.getSettingDataArrayList().remove(settingData);
                            break;
                        }
                    }
                    SettingData settingData = new SettingData();
                    settingData.setTab_name("Help Center");
                    settingData.setTab_id("3");
                    settingData.setSelected(false);
                    Constants.getSettingDataArrayList().add(settingData);
                }

                // Pushes the shared settings list to SettingFragment's static adapter, which must
                // already exist; an exception here is not caught.
                SettingFragment.settingDataArrayList = Constants.getSettingDataArrayList();
                SettingFragment.settingAdapter.setData(SettingFragment.settingDataArrayList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Lays out the categories horizontally and selects the first one. Only index 0 is flagged
     * before getSelected is asked for the selected category, and the first filter then runs on the
     * current order list.
     */
    private void initCategory() {

        categoryManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        orders_categoryRV.setLayoutManager(categoryManager);

        categoryAdapter = new CategoryAdapter(getActivity(), Constants.getCategoryDataArrayList(), this);
        orders_categoryRV.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        for (int i = 0; i < Constants.getCategoryDataArrayList().size(); i++) {
            Constants.getCategoryDataArrayList().get(i).setSelected(i == 0);
        }
        getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
    }

    /**
     * Rebuilds the visible list for one status by keeping the orders whose status equals it
     * exactly; the cases differ only in their placeholder image. For example, "Pending" with three
     * pending orders out of ten shows those three. A status with no case leaves the adapter
     * showing its previous data while fitlerArray is empty.
     */
    public void getOrderFilterData(String status) {
        // A new list on each call, so lists handed to the adapter earlier are not changed by later
        // filters.
        fitlerArray = new ArrayList<>();

        switch (status) {
            case "Dispatch":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.dispatch_placeholderer);
                }


                break;
            case "Pending":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.pending_placeholder);
                }


                break;
            case "Rejected":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.rejected_placeholder);
                }


                break;
            case "Completed":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.completed_placeholder);
                }


                break;
            case "Pick Up":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.pick_up_placeholder);
                }


                break;
            case "Accepted":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.accepted_placeholder);
                }


                break;
            case "Dine In":
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    if (information.getOrder_status().equals(status)) {
                        fitlerArray.add(information);
                    }
                }
                if (fitlerArray.size() > 0) {
                    placeHolderIV.setVisibility(View.GONE);
                    onlineOrdersAdapter.setData(fitlerArray);
                } else {
                    onlineOrdersAdapter.setData(fitlerArray);
                    placeHolderIV.setVisibility(View.VISIBLE);
                    placeHolderIV.setImageResource(R.drawable.placeholder_dinein);
                }


                break;
        }

        // The end state is the same for every status: refresh enabled, paging armed again, and the
        // placeholder decided once more here, hidden in all-orders mode or when the filter found
        // orders.
        swipeRefresh.setEnabled(true);
        loading = true;
        if (isAllOrderTap) {
            placeHolderIV.setVisibility(View.GONE);
        } else if (fitlerArray.size() > 0) {
            placeHolderIV.setVisibility(View.GONE);
        } else {
            placeHolderIV.setVisibility(View.VISIBLE);
        }


        // LoaderDialog must already exist, or this call throws.
        LoaderDialog.dismiss();

    }


    /**
     * Builds the filtered list on the full shared list; getOrderFilterData then swaps in the
     * filtered subset. Its scroll listener requests pages only in the Completed and Rejected
     * categories.
     */
    private void initOnlineOrders() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView_OnLineOrders.setLayoutManager(layoutManager);
            onlineOrdersAdapter = new OnlineOrdersAdapter(getActivity(), onlineOrder_informationArrayList, this);
            recyclerView_OnLineOrders.setAdapter(onlineOrdersAdapter);
            onlineOrdersAdapter.notifyDataSetChanged();
            recyclerView_OnLineOrders.clearOnScrollListeners();
            recyclerView_OnLineOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    }
                }


                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (isUserScrolling) {

                        if (dy > 0) {
                            swipeRefresh.setEnabled(false);

                        } else {
                            // This list shows only fitlerArray, so only that list being empty
                            // re-enables refresh.
                            if (fitlerArray.size() == 0) {
                                swipeRefresh.setEnabled(true);
                            } else if (recyclerView.canScrollVertically(-1) == false && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                swipeRefresh.setEnabled(true);
                            } else {
                                swipeRefresh.setEnabled(false);
                            }
                        }
                    }

                    if (dy > 0) // check for scroll down
                    {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        // Matched by category name; other categories are not paged from this list.
                        if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals("Completed") ||
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals("Rejected")) {
                            if (loading) {
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    Log.e("...", "Last Item Wow !");
                                    loading = false;
                                    if (loadmoreBar.getVisibility() != View.VISIBLE) {
                                        getMoreData();

                                    }
                                }
                            }
                        }


                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the next page for all statuses. The offset is the shared list size minus one, so
     * with 20 orders it sends "19", and with none it sends "-1".
     */
    private void getAllMoreData() {
        loadmoreBar.setVisibility(View.VISIBLE);
        showLoader();
        Call<JsonElement> call = ApiClient.getClient().getLoadMoreOrders("ok",
                UserHelper.getToken(), String.valueOf(onlineOrder_informationArrayList.size() - 1),
                branch_id, UserHelper.getStaffId(), UserHelper.getRestuarantId(),
                "Android", Constants.deviceId, "All");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {


                try {

                    // A null or non-JSON body throws. The catch then hides the bar and loader, as a
                    // failed request does, and leaves loading false.
                    Log.e("response", response.body().toString());
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String msg = jsonObject.getString("msg");
                    // A "No user found" reply logs out, as onOrdersLoaded does for the first page.
                    if (!msg.equals("No user found")) {


                        String status = jsonObject.getString("status");

                        // A reply other than success leaves paging off until a refilter or reload
                        // sets loading again.
                        if (status.equals("success")) {
                            loading = true;


                            ArrayList<OnlineOrder_Information> order_informationArrayList = new ArrayList<>();

                            JSONArray jsonArray = jsonObject.getJSONArray("orders");


                            Gson gson = new Gson();

                            order_informationArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<OnlineOrder_Information>>() {
                            }.getType());

                            loading = order_informationArrayList.size() != 0;
                            if (order_informationArrayList.size() > 0) {
                                // Each deal becomes an extra product row flagged "YES", with the
                                // deal sync id as product id, so the product dialog and the
                                // branch-change request treat it like a dish. A missing deal note
                                // becomes an empty string first.
                                for (OnlineOrder_Information information : order_informationArrayList) {
                                    renameStatus(information);
                                    if (information.getDealDataArrayList().size() > 0) {
                                        for (DealData dealData : information.getDealDataArrayList()) {
                                            OrderProductData productData = new OrderProductData();
                                            productData.setDeal_sync_id(dealData.getDeal_sync_id());
                                            productData.setProduct_ID(dealData.getDeal_sync_id());
                                            productData.setDeal_name(dealData.getDeal_name());
                                            productData.setDeal_quantity(String.valueOf(dealData.getDeal_quantity()));
                                            productData.setProduct_Quantity(String.valueOf(dealData.getDeal_quantity()));
                                            productData.setDeal_price(String.valueOf(dealData.getDeal_price()));
                                            productData.setIsDeal("YES");
                                            if (dealData.getDeal_note() == null) {
                                                dealData.setDeal_note("");
                                            }
                                            productData.setProduct_note(dealData.getDeal_note());
                                            productData.productDataArrayList = new ArrayList<>();
                                            productData.setProductDataArrayList(dealData.getOrderProductDataArrayList());

                                            information.getProductDataArrayList().add(productData);
                                        }
                                    }
                                }


                                // New orders are appended to the list object the all-orders
                                // adapter holds; the refilter below rebuilds the filtered list.
                                onlineOrder_informationArrayList.addAll(order_informationArrayList);

                            }


                            for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                                if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                    getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                    break;
                                }
                            }


                            loadmoreBar.setVisibility(View.GONE);
                            loaderDismiss();
                        } else {
                            loading = false;
                            loadmoreBar.setVisibility(View.GONE);
                            loaderDismiss();
                        }
                    } else {
                        // On "No user found" the body is parsed as a ParentOrder and passed to
                        // onOrdersLoaded, whose logout branch handles it.
                        loadmoreBar.setVisibility(View.GONE);
                        onOrdersLoaded(new Gson().fromJson(response.body(), ParentOrder.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    loadmoreBar.setVisibility(View.GONE);
                    loaderDismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadmoreBar.setVisibility(View.GONE);
                loaderDismiss();
            }

        });
        // Hidden as soon as the request is queued, before any reply.
        placeHolderIV.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches the next page of the selected category only. The offset counts that category's
     * loaded orders: ten completed orders showing sends "9". The reply is handled as in
     * getAllMoreData.
     */
    private void getMoreData() {
        loadmoreBar.setVisibility(View.VISIBLE);
        showLoader();
        String category_status = categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status();
        Call<JsonElement> call = ApiClient.getClient().getLoadMoreOrders("ok",
                UserHelper.getToken(), String.valueOf(fitlerArray.size() - 1),
                branch_id, UserHelper.getStaffId(), UserHelper.getRestuarantId(),
                "Android", Constants.deviceId, category_status);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {


                try {

                    Log.e("response", response.body().toString());
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String msg = jsonObject.getString("msg");
                    if (!msg.equals("No user found")) {


                        String status = jsonObject.getString("status");

                        if (status.equals("success")) {
                            loading = true;


                            ArrayList<OnlineOrder_Information> order_informationArrayList = new ArrayList<>();

                            JSONArray jsonArray = jsonObject.getJSONArray("orders");


                            Gson gson = new Gson();

                            order_informationArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<OnlineOrder_Information>>() {
                            }.getType());

                            loading = order_informationArrayList.size() != 0;
                            if (order_informationArrayList.size() > 0) {
                                for (OnlineOrder_Information information : order_informationArrayList) {
                                    renameStatus(information);
                                    if (information.getDealDataArrayList().size() > 0) {
                                        for (DealData dealData : information.getDealDataArrayList()) {
                                            OrderProductData productData = new OrderProductData();
                                            productData.setDeal_sync_id(dealData.getDeal_sync_id());
                                            productData.setProduct_ID(dealData.getDeal_sync_id());
                                            productData.setDeal_name(dealData.getDeal_name());
                                            productData.setDeal_quantity(String.valueOf(dealData.getDeal_quantity()));
                                            productData.setProduct_Quantity(String.valueOf(dealData.getDeal_quantity()));
                                            productData.setDeal_price(String.valueOf(dealData.getDeal_price()));
                                            productData.setIsDeal("YES");
                                            if (dealData.getDeal_note() == null) {
                                                dealData.setDeal_note("");
                                            }
                                            productData.setProduct_note(dealData.getDeal_note());
                                            productData.productDataArrayList = new ArrayList<>();
                                            productData.setProductDataArrayList(dealData.getOrderProductDataArrayList());

                                            information.getProductDataArrayList().add(productData);
                                        }
                                    }
                                }


                                onlineOrder_informationArrayList.addAll(order_informationArrayList);

                            }


                            for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                                if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                    getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                    break;
                                }
                            }


                            loadmoreBar.setVisibility(View.GONE);
                            loaderDismiss();
                        } else {
                            loading = false;
                            loadmoreBar.setVisibility(View.GONE);
                            loaderDismiss();
                        }
                    } else {
                        loadmoreBar.setVisibility(View.GONE);
                        onOrdersLoaded(new Gson().fromJson(response.body(), ParentOrder.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    loadmoreBar.setVisibility(View.GONE);
                    loaderDismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loaderDismiss();
                loadmoreBar.setVisibility(View.GONE);
            }

        });
    }


    /**
     * Makes the tapped category the only selected one, refilters, and scrolls it to the middle.
     * With a 1000 px list and a 200 px item the offset is 500 - 100 = 400 px from the left edge.
     */
    @Override
    public void onCategoryTap(View view, CategoryData categoryData, int position) {
        for (CategoryData data : Constants.getCategoryDataArrayList()) {
            data.setSelected(false);
        }
        categoryData.setSelected(true);
        categoryAdapter.setData(Constants.getCategoryDataArrayList());


        getOrderFilterData(categoryData.getCategory_status());

        orders_categoryRV.smoothScrollToPosition(position);/* and it scrolls to the position which u clicked */
        int centerOffset = ((orders_categoryRV.getWidth() / 2) - (view.getWidth()) / 2);

        // keeps the tapped category centred in the list
        categoryManager.scrollToPositionWithOffset(position, centerOffset);


    }

    @Override
    public void onOrderProductsTapped(OnlineOrder_Information information, int position) {
        // onOrderStatus applies every server result to this field, not to the order that was
        // passed to getOrderStatus. So this field must point at the order being changed before any
        // status request is made. The auto reject and auto completion in the timer receiver set it
        // too.
        onlineOrder_information = information;
        showOrderProductDialog(information);
    }

    /**
     * Shows the order's products with the buttons its status allows, then sizes the dialog to fit.
     * The parameter hides the field of the same name, so the buttons act on the order passed in,
     * which onOrderProductsTapped has also put in the field.
     */
    private void showOrderProductDialog(OnlineOrder_Information onlineOrder_information) {
        productDialog = new Dialog(getActivity());
        productDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_com_rej_layout, null);
        productDialog.setContentView(view);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        CardView productCardView = view.findViewById(R.id.productCardView);
        RecyclerView orderProductRV = view.findViewById(R.id.order_product_RV);
        CardView cancelComRejCV = view.findViewById(R.id.CancelComRejOrderCV);
        CardView orderProductHeaderCV = view.findViewById(R.id.constraintLayout2);
        orderProductHeaderCV.setBackgroundResource(R.drawable.top_round_cell);
        ImageView closeView = view.findViewById(R.id.close_iv);
        closeView.setColorFilter(Color.parseColor("#FFFFFF"));
        CardView cancelOrderCV = view.findViewById(R.id.cancelOrderCV);
        cancelOrderCV.setBackgroundResource(R.drawable.full_round_button);


        CardView pickUpOrderCV = view.findViewById(R.id.pickUpOrderCV);
        pickUpOrderCV.setBackgroundResource(R.drawable.button_gradient);
        TextView pick_upOrderTV = view.findViewById(R.id.pickUpTV);

        CardView crossOrderCV = view.findViewById(R.id.CancelOrderCV);
        CardView rejectOrderCV = view.findViewById(R.id.rejectOrderCV);
        rejectOrderCV.setBackgroundResource(R.drawable.button_gradient);
        CardView acceptOrderCV = view.findViewById(R.id.cancelCustomerPopUpCV);
        acceptOrderCV.setBackgroundResource(R.drawable.round_teal_cl);
        CardView mapCV = view.findViewById(R.id.directionOrderCV);
        ConstraintLayout bottomCL = view.findViewById(R.id.bottom_CL);


        // Accepted orders get a next-step button labelled by order type; the cancel button is
        // hidden when the payment id equals a fixed value. An order type other than the three
        // below keeps the layout's own visibility for the step buttons.
        if (onlineOrder_information.getOrder_status().equals("Accepted")) {
            if (onlineOrder_information.getPayment_id().equals("Kgoz4TqLu2C9FAd8W7pXED5bHk6hytIURsaPwBfNZVer0x3YnSljMGOQv1Jicm")) {
                cancelOrderCV.setVisibility(View.INVISIBLE);
            } else {
                cancelOrderCV.setVisibility(View.VISIBLE);
            }

            closeView.setVisibility(View.INVISIBLE);
            if (onlineOrder_information.getOrder_Type().equals("Take Away")) {
                pick_upOrderTV.setText("PICK UP");
                pickUpOrderCV.setVisibility(View.VISIBLE);
                crossOrderCV.setVisibility(View.VISIBLE);
                rejectOrderCV.setVisibility(View.INVISIBLE);
                acceptOrderCV.setVisibility(View.INVISIBLE);
                cancelComRejCV.setVisibility(View.INVISIBLE);
                mapCV.setVisibility(View.INVISIBLE);
            } else if (onlineOrder_information.getOrder_Type().equals("Delivery")) {
                pick_upOrderTV.setText("DISPATCH");
                pickUpOrderCV.setVisibility(View.VISIBLE);
                crossOrderCV.setVisibility(View.VISIBLE);
                rejectOrderCV.setVisibility(View.INVISIBLE);
                acceptOrderCV.setVisibility(View.INVISIBLE);
                cancelComRejCV.setVisibility(View.INVISIBLE);
                mapCV.setVisibility(View.INVISIBLE);
            } else if (onlineOrder_information.getOrder_Type().equals("Dine In")) {
                // Dine In hides cancel and shows close, unlike Take Away and Delivery, which hide
                // close and show cancel unless the payment id rule hid it.
                pick_upOrderTV.setText("DINE IN");
                pickUpOrderCV.setVisibility(View.VISIBLE);
                crossOrderCV.setVisibility(View.VISIBLE);
                rejectOrderCV.setVisibility(View.INVISIBLE);
                acceptOrderCV.setVisibility(View.INVISIBLE);
                cancelComRejCV.setVisibility(View.INVISIBLE);
                mapCV.setVisibility(View.INVISIBLE);
                cancelOrderCV.setVisibility(View.INVISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }

        } else if (onlineOrder_information.getOrder_status().equals("Pick Up")) {
            // Pick Up, Dine In and Dispatch statuses all offer COMPLETE; only Dispatch adds the
            // map button.
            cancelOrderCV.setVisibility(View.INVISIBLE);
            pick_upOrderTV.setText("COMPLETE");
            pickUpOrderCV.setVisibility(View.VISIBLE);
            crossOrderCV.setVisibility(View.VISIBLE);
            rejectOrderCV.setVisibility(View.INVISIBLE);
            acceptOrderCV.setVisibility(View.INVISIBLE);
            cancelComRejCV.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);
            mapCV.setVisibility(View.INVISIBLE);
        } else if (onlineOrder_information.getOrder_status().equals("Dine In")) {
            cancelOrderCV.setVisibility(View.INVISIBLE);
            pick_upOrderTV.setText("COMPLETE");
            pickUpOrderCV.setVisibility(View.VISIBLE);
            crossOrderCV.setVisibility(View.VISIBLE);
            rejectOrderCV.setVisibility(View.INVISIBLE);
            acceptOrderCV.setVisibility(View.INVISIBLE);
            cancelComRejCV.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);
            mapCV.setVisibility(View.INVISIBLE);
        } else if (onlineOrder_information.getOrder_status().equals("Dispatch")) {
            cancelOrderCV.setVisibility(View.INVISIBLE);
            pick_upOrderTV.setText("COMPLETE");
            pickUpOrderCV.setVisibility(View.VISIBLE);
            crossOrderCV.setVisibility(View.VISIBLE);
            rejectOrderCV.setVisibility(View.INVISIBLE);
            acceptOrderCV.setVisibility(View.INVISIBLE);
            cancelComRejCV.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);

            mapCV.setVisibility(View.VISIBLE);
        } else if (onlineOrder_information.getOrder_status().equals("Completed") || onlineOrder_information.getOrder_status().equals("Rejected")) {

            // Finished orders only get buttons that close the dialog.
            cancelComRejCV.setVisibility(View.VISIBLE);

            cancelOrderCV.setVisibility(View.INVISIBLE);
            pickUpOrderCV.setVisibility(View.INVISIBLE);
            crossOrderCV.setVisibility(View.INVISIBLE);
            acceptOrderCV.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);
            mapCV.setVisibility(View.INVISIBLE);
        } else {
            // Pending and any other status get accept and reject, with reject removed for the
            // fixed payment id.
            closeView.setVisibility(View.VISIBLE);
            cancelComRejCV.setVisibility(View.INVISIBLE);

            cancelOrderCV.setVisibility(View.INVISIBLE);
            pickUpOrderCV.setVisibility(View.INVISIBLE);
            crossOrderCV.setVisibility(View.INVISIBLE);
            if (onlineOrder_information.getPayment_id().equals("Kgoz4TqLu2C9FAd8W7pXED5bHk6hytIURsaPwBfNZVer0x3YnSljMGOQv1Jicm")) {
                rejectOrderCV.setVisibility(View.GONE);
            } else {
                rejectOrderCV.setVisibility(View.VISIBLE);
            }

            acceptOrderCV.setVisibility(View.VISIBLE);
            mapCV.setVisibility(View.INVISIBLE);
        }

        // Reset to 0 before the product adapter is attached; the sizing step below adds them to
        // the measured header and footer heights.
        Constants.ContentHeight = 0;
        Constants.ContentDeal = 0;
        Constants.ContentTopping = 0;
        Constants.ContentAddon = 0;
        Constants.ContentNote = 0;
        orderProductRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        OrderProductAdapter orderProductAdapter = new OrderProductAdapter(getActivity(), onlineOrder_information);
        orderProductRV.setAdapter(orderProductAdapter);
        orderProductAdapter.notifyDataSetChanged();
        orderProductRV.smoothScrollToPosition(0);

        pickUpOrderCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action follows its label, which was set above from status and order
                // type. PICK UP sends "Pick Up" with order_pickup for Take Away or order_onway for
                // Delivery, and an empty sub-status for any other type.
                if (pick_upOrderTV.getText().toString().equals("PICK UP")) {

                    String order_status = "";
                    if (onlineOrder_information.getOrder_Type().equals("Take Away")) {
                        order_status = "order_pickup";
                    } else if (onlineOrder_information.getOrder_Type().equals("Delivery")) {
                        order_status = "order_onway";
                    }

                    homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Pick Up", order_status, "", "", "",
                            Constants.deviceId, "NO", onlineOrder_information.getBranch_id(), onlineOrder_information.getSelected_branch(),
                            onlineOrder_information.getCashier_id(), onlineOrder_information.getCashier_session());
                } else if (pick_upOrderTV.getText().toString().equals("DISPATCH")) {
                    // Dispatch first asks for a ready time in the time dialog.
                    showAcceptedDialog(onlineOrder_information, "DISPATCH");
                } else if (pick_upOrderTV.getText().toString().equals("DINE IN")) {
                    // Dine In sends empty branch and cashier values.
                    homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Dine In", "order_dinein", "", "", "",
                            Constants.deviceId, "NO", "", "", "", "");
                } else if (pick_upOrderTV.getText().toString().equals("COMPLETE")) {
                    homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Completed", "order_delivered", "", "",
                            "", Constants.deviceId, "NO", onlineOrder_information.getBranch_id(), onlineOrder_information.getSelected_branch(), onlineOrder_information.getCashier_id(), onlineOrder_information.getCashier_session());
                }

            }
        });
        // Offers sharing the delivery details as text or opening the customer's coordinates in
        // Google Maps.
        mapCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.direction_layout);
                dialog.getWindow().setBackgroundDrawable(null);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                TextView closeTV = dialog.findViewById(R.id.closeTab);

                TextView googleTV = dialog.findViewById(R.id.googleMapTab);
                TextView riderTV = dialog.findViewById(R.id.riderTab);
                riderTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String name = "", phone_no = "", order_amount = "", address = "";


                        // Reads name and phone from customer_detail entries and address and amount
                        // from other_detail entries; a later entry with the same key wins, and a
                        // missing one leaves an empty string.
                        for (ContactInfo contactInfo : onlineOrder_information.getContactInfoArrayList()) {
                            if (contactInfo.getInfo_type().equals("customer_detail")) {
                                if (contactInfo.getKey_tab().equals("Name")) {
                                    name = contactInfo.getValue_tab();
                                }
                                if (contactInfo.getKey_tab().equals("Contact")) {
                                    phone_no = contactInfo.getValue_tab();
                                }
                            }
                            if (contactInfo.getInfo_type().equals("other_detail")) {
                                if (contactInfo.getKey_tab().equals("Delivery Details")) {
                                    address = contactInfo.getValue_tab();
                                }
                                if (contactInfo.getKey_tab().equals("Order Amount")) {
                                    order_amount = contactInfo.getValue_tab();
                                }
                            }
                        }

                        // The coordinates are joined as latitude,longitude in the q parameter of
                        // the map address.
                        String mapUrl = "https://www.google.com/maps?q=" + onlineOrder_information.getOrder_latitude() + "," + onlineOrder_information.getOrder_longitude();
                        String shareBody = "Name: " + name + "\nPhone: " + phone_no + "\nOrder Amount: " + order_amount + "\nDelivery Address: "
                                + address + "\n\nDirections:\n" + mapUrl;
                        // ACTION_SEND with plain text lets the user pick any app that accepts
                        // text, so the details can go to a rider.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(sharingIntent);
                        dialog.dismiss();

                    }
                });
                googleTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mapUrl = "https://www.google.com/maps?q=" + onlineOrder_information.getOrder_latitude() + "," + onlineOrder_information.getOrder_longitude();
                        Uri gmmIntentUri = Uri.parse(mapUrl);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // setPackage limits the view intent to the Google Maps app instead of
                        // offering a chooser.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        dialog.dismiss();
                    }
                });
                closeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                DisplayMetrics displayMetrics = new DisplayMetrics();
                if (getActivity() == null) {
                    return;
                }
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Integer math divides first: a 1080 px screen gives 1080 / 100 = 10, then 10 * 95
                // = 950 px.
                params.width = width / 100 * 95;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                dialog.show();

            }
        });
        crossOrderCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                productDialog.dismiss();

            }
        });
        // Cancelling an accepted order sends "Rejected" with the order_cancelled sub-status.
        cancelOrderCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Rejected", "order_cancelled", "", "", "",
                        Constants.deviceId, "NO", onlineOrder_information.getBranch_id(), onlineOrder_information.getSelected_branch(), onlineOrder_information.getCashier_id(), onlineOrder_information.getCashier_session());
            }
        });
        acceptOrderCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dine In accepts at once with empty branch and cashier values; other types need a
                // ready time and a branch first. The product dialog closes in both cases.
                if (onlineOrder_information.getOrder_Type().equals("Dine In")) {
                    homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Accepted", "order_accepted",
                            "", "", "", Constants.deviceId, "NO",
                            "", "", "", "");
                } else {
                    showAcceptedDialog(onlineOrder_information, "ACCEPTED");
                }
                productDialog.dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });

        cancelComRejCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });


        rejectOrderCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reject dialog opens before this one closes.
                showRejectedDialog(onlineOrder_information);
                productDialog.dismiss();


            }
        });


        // size the dialog to its content, capped at 90% of the screen height
        orderProductHeaderCV.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        orderProductRV.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bottomCL.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        // Header and footer heights come from measure, while the list's height comes from the
        // Content sums.
        int totalHeight = orderProductHeaderCV.getMeasuredHeight() + Constants.ContentHeight + Constants.ContentDeal
                + Constants.ContentTopping + Constants.ContentAddon + Constants.ContentNote + bottomCL.getMeasuredHeight();

        // With a 2000 px screen the threshold is 20 * 80 = 1600 px: content of 1600 px or more
        // gets a 1800 px dialog, and smaller content gets exactly its own height. The width is 95
        // percent after the same integer division.
        if (totalHeight >= 80 * (height / 100)) {
            WindowManager.LayoutParams wlp = productDialog.getWindow().getAttributes();
            wlp.height = 90 * (height / 100);
            wlp.width = 95 * (width / 100);
            wlp.gravity = Gravity.CENTER_HORIZONTAL;
            productDialog.getWindow().setAttributes(wlp);
        } else {
            WindowManager.LayoutParams wlp = productDialog.getWindow().getAttributes();
            wlp.height = totalHeight;
            wlp.width = 95 * (width / 100);
            wlp.gravity = Gravity.CENTER_HORIZONTAL;
            productDialog.getWindow().setAttributes(wlp);
        }
        productDialog.show();
        orderProductRV.smoothScrollToPosition(0);
    }

    private void adjustDialog(Dialog productDialog, CardView productCardView,
                              RecyclerView order_product_RV,
                              ConstraintLayout bottom_CL, ArrayList<OrderProductData> productDataArrayList,
                              int height,
                              int width) {

        new Handler().postDelayed(() -> {

            productCardView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            order_product_RV.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            bottom_CL.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            int topHeight = productCardView.getMeasuredHeight();
            int bottomHeight = bottom_CL.getMeasuredHeight();
            int listHeight = order_product_RV.getMeasuredHeight();

            int topPadding;

            if (productDataArrayList.size() == 1) {
                topPadding = 2 * productDataArrayList.size();
            } else {
                topPadding = 2 * productDataArrayList.size();
            }
            int descHeight = getResources().getDimensionPixelSize(R.dimen._8sdp);

            int overallHeight = listHeight + bottomHeight + topHeight;
            Log.e("overall height", overallHeight + "");
            if (overallHeight > 90 * (height / 100)) {
                WindowManager.LayoutParams layoutParams = productDialog.getWindow().getAttributes();
                layoutParams.height = 90 * (height / 100);
                layoutParams.width = 90 * (width / 100);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                productDialog.getWindow().setAttributes(layoutParams);
                productDialog.show();
            } else {

                Log.e("overall height", overallHeight + "");
                WindowManager.LayoutParams layoutParams = productDialog.getWindow().getAttributes();
                layoutParams.height = overallHeight;
                layoutParams.width = 90 * (width / 100);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                productDialog.getWindow().setAttributes(layoutParams);
                productDialog.show();
            }
        }, 50);


    }

    /**
     * Lets the user pick a ready time. For "ACCEPTED" it goes on to choose a branch and a cashier
     * session; for "DISPATCH" it sends the dispatch request with that time.
     */
    private void showAcceptedDialog(OnlineOrder_Information information, String status) {
        acceptedDialog = new Dialog(getActivity());
        acceptedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.time_placed_order_layout, null);
        acceptedDialog.setContentView(view);
        acceptedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = acceptedDialog.getWindow().getAttributes();
        // Fixed at 70 percent of the screen height; 2000 px gives 20 * 70 = 1400 px.
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        acceptedDialog.getWindow().setAttributes(wlp);


        RecyclerView recyclerView = view.findViewById(R.id.TimePlacedRV);
        CardView cancelAcceptPopUpCV = view.findViewById(R.id.cancelAcceptPopUpCV);
        CardView confirmOrderTimeCV = view.findViewById(R.id.confirmOrderTimeCV);
        confirmOrderTimeCV.setBackgroundResource(R.drawable.button_gradient);
        ConstraintLayout loadingCL = view.findViewById(R.id.loading_Cl);
        // Clears the picks left on the shared option list by an earlier dialog.
        for (TimePlacedOrderData orderData : timePlacedOrderDataArrayList) {
            orderData.setSelected(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new TopBottomDecoration(getActivity()));
        timePlacedRVAdapter = new TimePlacedRVAdapter(getActivity(), timePlacedOrderDataArrayList, this);
        recyclerView.setAdapter(timePlacedRVAdapter);
        timePlacedRVAdapter.notifyDataSetChanged();

        // Dismissing clears isAccepted, so confirming needs a time tapped in this dialog.
        acceptedDialog.setOnDismissListener(dialog -> isAccepted = false);

        confirmOrderTimeCV.setOnClickListener(v -> {

            if (isAccepted) {

                if (status.equals("ACCEPTED")) {
                    // With one branch the accept goes straight to the session lookup for it; with
                    // several a branch picker opens; with none nothing happens.
                    if (branch_dataArrayList.size() > 0) {
                        if (branch_dataArrayList.size() == 1) {
                            selectedBranch = branch_dataArrayList.get(0);
                            getRequestSession(loadingCL);
                            acceptedDialog.dismiss();
                        } else {
                            showSelectBranch(information, acceptedTime);
                            acceptedDialog.dismiss();
                        }
                    }
                } else if (status.equals("DISPATCH")) {
                    // The dialog stays open until the dispatch reply arrives; onOrderStatus closes
                    // it.
                    homePresenter.getOrderStatus(information.getCall_id(), "Dispatch", "order_onway",
                            acceptedTime, "", "", Constants.deviceId,
                            "NO", information.getBranch_id(),
                            information.getSelected_branch(), information.getCashier_id(), information.getCashier_session());
                }

            }


        });

        cancelAcceptPopUpCV.setOnClickListener(v -> acceptedDialog.dismiss());
        acceptedDialog.show();
    }

    private void showBranchSessionDialog(OnlineOrder_Information information, String acceptedTime) {
        branchSessionDialog = new Dialog(getActivity());
        branchSessionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.branch_session_layout, null);
        branchSessionDialog.setContentView(view);
        branchSessionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView desc_label = branchSessionDialog.findViewById(R.id.desc_label);
        TextView branch_textViewTV = branchSessionDialog.findViewById(R.id.branch_textView);
        TextView session_textViewTV = branchSessionDialog.findViewById(R.id.session_textView);
        CardView cancel_pop_UpCV = branchSessionDialog.findViewById(R.id.cancelBranchSessionPopUpCV);
        ConstraintLayout loading_Cl = branchSessionDialog.findViewById(R.id.loading_Cl);
        desc_label.setText("Hey " + UserHelper.getRestuarantName() + "! from which perspective do you want to accept this order?");


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = branchSessionDialog.getWindow().getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        branchSessionDialog.getWindow().setAttributes(wlp);

        branch_textViewTV.setOnClickListener(v -> {
            showSelectBranch(information, acceptedTime);
        });

        session_textViewTV.setOnClickListener(v -> {

        });
        cancel_pop_UpCV.setOnClickListener(v -> branchSessionDialog.dismiss());

        branchSessionDialog.show();
    }

    /**
     * Asks the server which branches can take this order's dishes and lets the user pick one,
     * asking for confirmation when it differs from the order's own branch, before looking up
     * cashier sessions.
     */
    private void showSelectBranch(OnlineOrder_Information information, String acceptedTime) {
        branchDialog = new Dialog(getActivity());
        branchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.branch_list_layout, null);
        branchDialog.setContentView(view);
        branchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView branch_listRV = branchDialog.findViewById(R.id.branch_list);
        CardView branch_accept_pop_upCV = branchDialog.findViewById(R.id.acceptBranchOrderCV);
        CardView cancel_order_popUpCV = branchDialog.findViewById(R.id.cancelBranchOrderCV);
        ConstraintLayout loading_Cl = branchDialog.findViewById(R.id.loading_Cl);
        candidateBranchList = new ArrayList<>();
        ArrayList<String> branch_idsList = new ArrayList<>();
        // Branch "0" is left out of the candidate ids.
        for (Branch_Data data : branch_dataArrayList) {
            if (!data.getBranch_id().equals("0")) {
                branch_idsList.add(data.getBranch_id());
            }
        }
        branch_listRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and receives candidateBranchList once the response arrives.
        // onBranchClick and the accept button read candidateBranchList, so it must stay the list
        // that was last given to the adapter.
        branchAdapter = new BranchAdapter(getActivity(), candidateBranchList, this);
        branch_listRV.setAdapter(branchAdapter);
        branchAdapter.notifyDataSetChanged();


        ArrayList<String> dish_idsList = new ArrayList<>();
        if (information.getProductDataArrayList().size() > 0) {
            for (OrderProductData productData : information.getProductDataArrayList()) {
                dish_idsList.add(productData.getProduct_ID());
            }
        }
        // Both lists go out as JSON array strings, for example ["12","15"].
        String dish_ids = new Gson().toJson(dish_idsList);
        String branch_ids = new Gson().toJson(branch_idsList);


        loading_Cl.setVisibility(View.VISIBLE);
        Call<JsonElement> call = ApiClient.getClient().getChangeBranch("ok", UserHelper.getToken(), UserHelper.getStaffId(), UserHelper.getRestuarantId(),
                "Android", Constants.deviceId,
                dish_ids, information.getBranch_id(), branch_ids);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // An HTTP error reply has no body and fails like an unreachable server.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(response.body().toString());

                    String status = jsonObject.getString("status");

                    // The order's current branch starts preselected among the candidates.
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("branches");
                        Gson gson = new Gson();
                        candidateBranchList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Branch_Data>>() {
                        }.getType());

                        for (Branch_Data data : candidateBranchList) {
                            if (data.getBranch_id().equals(information.getBranch_id())) {
                                data.setSelected(true);
                            } else {
                                data.setSelected(false);
                            }
                        }
                        // A single candidate skips the picker and goes straight to the session
                        // lookup.
                        if (candidateBranchList.size() == 1) {
                            selectedBranch = candidateBranchList.get(0);
                            getRequestSession(loading_Cl);
                            acceptedDialog.dismiss();
                            branchDialog.dismiss();
                        } else {
                            loading_Cl.setVisibility(View.GONE);
                            branchAdapter.setData(candidateBranchList);
                        }
                    } else {
                        loading_Cl.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loading_Cl.setVisibility(View.GONE);
                // Qualified so it reaches the fragment's error dialog and not this callback's own
                // onFailure.
                HomeFragment.this.onFailure();
            }

        });

        branch_accept_pop_upCV.setOnClickListener(v -> {
            // The selection is re-read from candidateBranchList on every press, so a stale
            // selectedBranch from an earlier order is not reused.
            selectedBranch = null;
            boolean isBranchSelected = false;

            for (Branch_Data data : candidateBranchList) {
                if (data.isSelected()) {
                    selectedBranch = data;
                    isBranchSelected = true;
                    break;
                }
            }

            // Without a selected branch the button does nothing.
            if (isBranchSelected) {

                // Moving the order to another branch needs a yes in a confirmation dialog first.
                if (!selectedBranch.getBranch_id().equals(information.getBranch_id())) {

                    Dialog confirmedDialog = new Dialog(getActivity());
                    confirmedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    @SuppressLint("InflateParams")
                    View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_message_layout, null);
                    confirmedDialog.setContentView(alertView);
                    confirmedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    DisplayMetrics displayMetrics1 = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
                    int width_screen1 = displayMetrics1.widthPixels;


                    WindowManager.LayoutParams wlp1 = confirmedDialog.getWindow().getAttributes();
                    wlp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The confirmation is 85 percent of the screen width, after the same integer
                    // division as the other dialogs.
                    wlp1.width = 85 * (width_screen1 / 100);
                    wlp1.gravity = Gravity.CENTER_HORIZONTAL;
                    confirmedDialog.getWindow().setAttributes(wlp1);
                    TextView headertitle = alertView.findViewById(R.id.headerText);
                    headertitle.setText("Change Order Branch");
                    TextView textView_Message = alertView.findViewById(R.id.ticket_msgText);
                    textView_Message.setText("You've just changed the branch of the order. Are you sure?");
                    TextView cancelButton = alertView.findViewById(R.id.cancelNoButton);

                    TextView yesButton = alertView.findViewById(R.id.okButton);
                    yesButton.setOnClickListener(v1 -> {
                        getRequestSession(loading_Cl);
                        confirmedDialog.dismiss();
                    });

                    cancelButton.setOnClickListener(v1 -> confirmedDialog.dismiss());

                    confirmedDialog.show();


                } else {
                    getRequestSession(loading_Cl);

                }

            }


        });
        cancel_order_popUpCV.setOnClickListener(v -> branchDialog.dismiss());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = branchDialog.getWindow().getAttributes();
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        branchDialog.getWindow().setAttributes(wlp);

        branchDialog.show();
    }

    /**
     * Loads the cashier sessions of selectedBranch. One session accepts the order at once; none or
     * several open the session picker. The result is applied to the onlineOrder_information field,
     * which the product dialog tap has set.
     */
    private void getRequestSession(ConstraintLayout loading_Cl) {

        loading_Cl.setVisibility(View.VISIBLE);
        // Sessions are requested for the chosen branch, which may differ from the order's own
        // branch.
        Call<JsonElement> sessionsCall = ApiClient.getClient().getSessions(selectedBranch.getBranch_id(),
                UserHelper.getToken(), UserHelper.getStaffId(),
                UserHelper.getRestuarantId(), "Android", Constants.deviceId);
        sessionsCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    Log.e("session response", response.body().toString());
                    // The branch's session list is reset before parsing, so sessions from an
                    // earlier lookup do not remain.
                    selectedBranch.cashierDataArrayList = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String status = jsonObject.getString("status");

                    // A success reply carrying the no-cashier message leaves the list empty, which
                    // sends the flow to the session picker.
                    if (status.equals("success") && !jsonObject.getString("msg").equals("No Cashier Login at This Moment")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("cashiers");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CashierData cashierData = new CashierData();
                            cashierData.setCashier_id(jsonArray.getJSONObject(i).getString("cashier_id"));
                            cashierData.setCashier_session(jsonArray.getJSONObject(i).getString("cashier_session"));
                            cashierData.setCashier_name(jsonArray.getJSONObject(i).getString("cashier_name"));
                            selectedBranch.cashierDataArrayList.add(cashierData);
                        }
                    }

                    if (selectedBranch.getCashierDataArrayList().size() == 1) {
                        onlineOrder_information.setSelected_branch(selectedBranch.getBranch_id());
                        onlineOrder_information.setCashier_id(selectedBranch.getCashierDataArrayList().get(0).getCashier_id());
                        onlineOrder_information.setCashier_session(selectedBranch.getCashierDataArrayList().get(0).getCashier_session());

                        homePresenter.getOrderStatus(onlineOrder_information.getCall_id(), "Accepted", "order_accepted",
                                acceptedTime, "", "", Constants.deviceId, "NO",
                                onlineOrder_information.getBranch_id(), onlineOrder_information.getSelected_branch(), onlineOrder_information.getCashier_id(), onlineOrder_information.getCashier_session());
                    } else {
                        showSessionDialog(selectedBranch, onlineOrder_information, acceptedTime);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // The loader is hidden after a parse error as well as after success.
                loading_Cl.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loading_Cl.setVisibility(View.GONE);
            }

        });
    }


    private void showAlertDialog() {
        Dialog confirmedDialog = new Dialog(getActivity());
        confirmedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_message_layout, null);
        confirmedDialog.setContentView(view);
        confirmedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = confirmedDialog.getWindow().getAttributes();
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        confirmedDialog.getWindow().setAttributes(wlp);
        TextView headertitle = view.findViewById(R.id.headerText);
        headertitle.setText("Change Order Branch");
        TextView textView_Message = view.findViewById(R.id.ticket_msgText);
        textView_Message.setText("You 've just changed the branch of the order. Are you sure?");
        TextView cancelButton = view.findViewById(R.id.cancelNoButton);


        TextView yesButton = view.findViewById(R.id.okButton);
        yesButton.setOnClickListener(v -> confirmedDialog.dismiss());

        cancelButton.setOnClickListener(v -> confirmedDialog.dismiss());

        confirmedDialog.show();
    }

    /**
     * Shows the branch's sessions and accepts the order with the one the user picks.
     */
    private void showSessionDialog(Branch_Data selectedBranch,
                                   OnlineOrder_Information information,
                                   String acceptedTime) {
        sessionDialog = new Dialog(getActivity());
        sessionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.seesion_layout, null);
        sessionDialog.setContentView(view);
        sessionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView select_branch_name = view.findViewById(R.id.select_branch_name);
        create_session = view.findViewById(R.id.create_session);
        create_session.setColorFilter(getActivity().getResources().getColor(R.color.white));
        RecyclerView session_listRV = view.findViewById(R.id.session_list);
        CardView accept_session_popUpCV = view.findViewById(R.id.acceptSessionOrderCV);
        CardView cancel_session_popUpCV = view.findViewById(R.id.cancelSessionOrderCV);
        noSessionLayout = view.findViewById(R.id.noSessionLayout);

        select_branch_name.setText(selectedBranch.getBranch_name());
        cashierDataArrayList = new ArrayList<>();

        // Each session is copied, so the selection flags set here do not change the branch's own
        // list.
        for (CashierData cashierData : selectedBranch.getCashierDataArrayList()) {
            CashierData cashierCopy = new CashierData();
            cashierCopy.setCashier_name(cashierData.getCashier_name());
            cashierCopy.setCashier_id(cashierData.getCashier_id());
            cashierCopy.setCashier_session(cashierData.getCashier_session());
            cashierCopy.setSelected(false);
            cashierDataArrayList.add(cashierCopy);
        }
        // With sessions, the create and no-session views are hidden; with none they keep the
        // layout's visibility.
        if (cashierDataArrayList.size() != 0) {
            create_session.setVisibility(View.GONE);

            noSessionLayout.setVisibility(View.GONE);
        }

        session_listRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sessionAdapter = new SessionAdapter(getActivity(), cashierDataArrayList, this);
        session_listRV.setAdapter(sessionAdapter);
        sessionAdapter.notifyDataSetChanged();

        // The first selected session is used. The dialog stays open until onOrderStatus closes it;
        // without a selection a toast asks for one.
        accept_session_popUpCV.setOnClickListener(v -> {

            boolean isSelected = false;
            CashierData selected_CashierData = null;
            for (CashierData cashierData : cashierDataArrayList) {
                if (cashierData.isSelected()) {
                    selected_CashierData = cashierData;
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                information.setSelected_branch(selectedBranch.getBranch_id());
                information.setCashier_id(selected_CashierData.getCashier_id());
                information.setCashier_session(selected_CashierData.getCashier_session());

                homePresenter.getOrderStatus(information.getCall_id(), "Accepted", "order_accepted",
                        acceptedTime, "", "", Constants.deviceId, "NO",
                        information.getBranch_id(), information.getSelected_branch(), information.getCashier_id(), information.getCashier_session());
            } else {
                Toast.makeText(getActivity(), "Please Select Session", Toast.LENGTH_SHORT).show();
            }


        });

        cancel_session_popUpCV.setOnClickListener(v -> {

            sessionDialog.dismiss();

        });

        create_session.setOnClickListener(v -> {

        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = sessionDialog.getWindow().getAttributes();
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        sessionDialog.getWindow().setAttributes(wlp);

        sessionDialog.show();
    }

    /**
     * Single selection: clears every flag, marks the tapped session and redraws.
     */
    @Override
    public void onSessionClick(CashierData cashierData, int position) {
        for (CashierData data : cashierDataArrayList) {
            data.setSelected(false);
        }
        cashierData.setSelected(true);
        sessionAdapter.setData(cashierDataArrayList);
    }

    /**
     * The passed list is not read. Selection is applied to candidateBranchList, which the adapter
     * was last given.
     */
    @Override
    public void onBranchClick(ArrayList<Branch_Data> branches_data, Branch_Data branch_data, int position) {
        for (Branch_Data data : candidateBranchList) {
            data.setSelected(false);
        }
        // branch_data must be an element of candidateBranchList for the flag to reach the accept
        // button.
        branch_data.setSelected(true);
        branchAdapter.setData(candidateBranchList);

    }

    /**
     * Confirmation shown after an accept or dispatch reply; it has only a close button.
     */
    private void showConfirmedDialog() {
        Dialog confirmedDialog = new Dialog(getActivity());
        confirmedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_confirmed_layout, null);
        confirmedDialog.setContentView(view);
        confirmedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = confirmedDialog.getWindow().getAttributes();
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        confirmedDialog.getWindow().setAttributes(wlp);


        TextView closeConfirmedTV = view.findViewById(R.id.closConfirmedCardViewCV);

        closeConfirmedTV.setOnClickListener(v -> confirmedDialog.dismiss());

        confirmedDialog.show();
    }

    /**
     * Shows reject reasons and a cashier spinner filled from the order's branch sessions;
     * submitting sends the reject with the reason id, the comment and the chosen cashier.
     */
    private void showRejectedDialog(OnlineOrder_Information information) {
        rejectDialog = new Dialog(getActivity());
        rejectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.reject_order_layout, null);
        rejectDialog.setContentView(view);
        rejectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rejectOrderRV = view.findViewById(R.id.rejectOrderRV);
        EditText order_commentET = view.findViewById(R.id.order_commentET);
        CardView submitOrderRejectCV = view.findViewById(R.id.submitOrderRejectCV);
        submitOrderRejectCV.setBackgroundResource(R.drawable.button_gradient);
        CardView cancelRejectPopUpCV = view.findViewById(R.id.cancelRejectPopUpCV);
        Spinner cashier_spinner = view.findViewById(R.id.cashier_spinner);
        // Stored in the field so rejectClick can ignore reason taps while the cashier list loads.
        loading_Cl = view.findViewById(R.id.loading_Cl);

        cashierDataArrayList = new ArrayList<>();

        cashier_list = new ArrayList<>();
        // Before the reply the spinner shows only the "Select Cashier" placeholder.
        cashier_list.add("Select Cashier");


        for (RejectOrderData orderData : rejectOrderDataArrayList) {
            orderData.setSelected(false);
        }
        rejectOrderRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rejectOrderRV.addItemDecoration(new TopBottomDecoration(getActivity()));
        rejectOrderAdapter = new RejectOrderAdapter(getActivity(), information, rejectOrderDataArrayList, this);
        rejectOrderRV.setAdapter(rejectOrderAdapter);
        rejectOrderAdapter.notifyDataSetChanged();


        loading_Cl.setVisibility(View.VISIBLE);
        // Cashiers come from the order's own branch, not a chosen one.
        Call<JsonElement> sessionsCall = ApiClient.getClient().getSessions(information.getBranch_id(), UserHelper.getToken(), UserHelper.getStaffId(),
                UserHelper.getRestuarantId(),
                "Android", Constants.deviceId);
        sessionsCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    Log.e("session response", response.body().toString());
                    cashierDataArrayList = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");


                    if (status.equals("success")) {
                        if (!msg.equals("No Cashier Login at This Moment")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("cashiers");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                CashierData cashierData = new CashierData();
                                cashierData.setCashier_id(jsonArray.getJSONObject(i).getString("cashier_id"));
                                cashierData.setCashier_session(jsonArray.getJSONObject(i).getString("cashier_session"));
                                cashierData.setCashier_name(jsonArray.getJSONObject(i).getString("cashier_name"));
                                cashierDataArrayList.add(cashierData);

                            }
                        }


                        // After loading, the labels are the cashier names in order, or the single
                        // "No Cashier Exist" label when there are none.
                        if (cashierDataArrayList.size() > 0) {
                            cashier_list = new ArrayList<>();
                            for (CashierData data : cashierDataArrayList) {
                                cashier_list.add(data.getCashier_name());
                            }
                        } else {
                            cashier_list = new ArrayList<>();
                            cashier_list.add("No Cashier Exist");
                        }


                        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(getActivity(), R.layout.items_cashier, cashier_list);
                        cashier_spinner.setAdapter(customArrayAdapter);
                        loading_Cl.setVisibility(View.GONE);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loading_Cl.setVisibility(View.GONE);
            }
        });

        cashier_spinner.setAdapter(new CustomArrayAdapter(getActivity(), R.layout.items_cashier, cashier_list));
        cashier_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position also indexes cashierDataArrayList, since the loaded labels match it
                // one to one. A Spinner reports its first item when its adapter is set, so the
                // first cashier is taken unless the user picks another.
                select_cashier = cashier_list.get(position);
                if (!select_cashier.equals("No Cashier Exist") && !select_cashier.equals("Select Cashier")) {
                    information.setCashier_id(cashierDataArrayList.get(position).getCashier_id());
                    information.setCashier_session(cashierDataArrayList.get(position).getCashier_session());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Closing the dialog drops the picked reason.
        rejectDialog.setOnDismissListener(dialog -> {
            isRejected = false;
            reject_reasonId = "";
            reject_name = "";
        });

        cancelRejectPopUpCV.setOnClickListener(v -> rejectDialog.dismiss());


        submitOrderRejectCV.setOnClickListener(v -> {
            // Submitting needs a tapped reason and a real cashier; otherwise nothing is sent. The
            // dialog closes when the reply arrives.
            if (isRejected) {

                if (!select_cashier.equals("No Cashier Exist") && !select_cashier.equals("Select Cashier")) {

                    String comment = order_commentET.getText().toString();
                    // The order's own branch id goes into both branch arguments.
                    homePresenter.getOrderStatus(information.getCall_id(), "Rejected", "order_rejected", "", reject_reasonId,
                            comment, Constants.deviceId, "NO", information.getBranch_id(),
                            information.getBranch_id(), information.getCashier_id(), information.getCashier_session());
                }
            }
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = rejectDialog.getWindow().getAttributes();
        wlp.height = 70 * (height_screen / 100);
        wlp.width = 95 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        rejectDialog.getWindow().setAttributes(wlp);

        rejectDialog.show();
    }


    /**
     * Reason taps are ignored while the cashier loader shows; otherwise the tapped reason becomes
     * the only selected one and its id and label are kept for the request and the Reason entry.
     */
    @Override
    public void rejectClick(OnlineOrder_Information information, RejectOrderData rejectOrderData, int position) {
        if (loading_Cl.getVisibility() != View.VISIBLE) {
            for (RejectOrderData orderData : rejectOrderDataArrayList) {
                orderData.setSelected(false);
            }
            rejectOrderData.setSelected(true);
            isRejected = true;
            reject_name = rejectOrderData.getRejectOrderName();
            reject_reasonId = rejectOrderData.getRejectOrder_id();
            rejectOrderAdapter.setData(rejectOrderDataArrayList);
        }


    }

    /**
     * Single selection of a ready time. isAccepted unlocks the confirm button, and acceptedTime
     * holds the value onOrderStatus later parses as seconds.
     */
    @Override
    public void onPlacedClick(TimePlacedOrderData timePlacedOrderData, int position) {
        for (TimePlacedOrderData orderData : timePlacedOrderDataArrayList) {
            orderData.setSelected(false);
        }
        isAccepted = true;
        acceptedTime = timePlacedOrderData.getOrder_time_millieconds();
        timePlacedOrderData.setSelected(true);
        timePlacedRVAdapter.setData(timePlacedOrderDataArrayList);

    }

    /**
     * Receives the event posted by onBranchesLoaded. It is delivered only while the bus
     * registration from onResume is active.
     */
    @Subscribe
    public void getMessage(EventClass.HomePresenterToAllTabs homePresenterToAllTabs) {
        // Replaces the branch, reason and time lists and the notification settings with those of
        // the new branch model, then rebuilds the spinner.
        branch_dataArrayList = homePresenterToAllTabs.getMessage().getBranch_dataArrayList();
        rejectOrderDataArrayList = homePresenterToAllTabs.getMessage().getRejectOrderDataArrayList();
        timePlacedOrderDataArrayList = homePresenterToAllTabs.getMessage().getTimePlacedOrderDataArrayList();
        Constants.notify_status = homePresenterToAllTabs.getMessage().getManager_notify();
        Constants.ringtone_status = homePresenterToAllTabs.getMessage().getManager_ringtone_status();
        Constants.continueToBeep = homePresenterToAllTabs.getMessage().getManager_continue_beep_status();
        UserHelper.saveBeepStatus(Constants.continueToBeep);
        UserHelper.saveRingtoneStatus(Constants.ringtone_status);
        System.out.println("Api Status:" + Constants.notify_status);
        initViews(homePresenterToAllTabs.getMessage());
        // SettingFragment.settingAdapter must already exist here.
        SettingFragment.settingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBranchesLoaded(BranchModel branchModel) {
        // A "No user found" reply logs out on the server first. The local logout runs only when
        // that call succeeds; any other reply just closes the loader.
        if (branchModel.getMsg().equals("No user found")) {
            showLoader();
            // The server logout is requested first; the loader stays until its reply or failure.
            Call<BaseModel> call = ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(),
                    UserHelper.getStaffId(), "Android", Constants.deviceId);
            call.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        setUserLogOut(response.body());
                    }
                    loaderDismiss();

                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    loaderDismiss();
                }
            });

        } else {
            EventClass.HomePresenterToAllTabs homePresenterToAllTabs = new EventClass.HomePresenterToAllTabs(branchModel);
            GlobalBus.getBus().post(homePresenterToAllTabs);
        }
    }

    /**
     * Each call creates a new dialog and overwrites LoaderDialog, so a loader still showing from an
     * earlier call is closed first. The dialog is not cancelable, so only code can close it.
     */
    private void showLoader() {
        loaderDismiss();
        LoaderDialog = new Dialog(getActivity());
        LoaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LoaderDialog.setCancelable(false);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loader_layout, null);
        LoaderDialog.setContentView(view);
        LoaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height_screen = displayMetrics.heightPixels;
        int width_screen = displayMetrics.widthPixels;


        WindowManager.LayoutParams wlp = LoaderDialog.getWindow().getAttributes();
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The loader takes half the screen width.
        wlp.width = 50 * (width_screen / 100);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        LoaderDialog.getWindow().setAttributes(wlp);

        LoaderDialog.show();
    }

    /**
     * Ends the local session: cancels the timer, stops Time_Service and clears its saved list,
     * clears the login fields of the stored user and opens the login screen. finishAffinity closes
     * this activity and those below it in the task, so back does not return here.
     */
    private void setUserLogOut(BaseModel body) {

        if (Time_Service.mTimer != null) {
            Time_Service.mTimer.cancel();
        }
        Intent intent = new Intent(getActivity(), Time_Service.class);
        intent.putExtra("UserID", "");
        getActivity().stopService(intent);
        UserHelper.saveTimerList("");

        User user = UserHelper.getCurrentUser();
        //Logout existing user
        user.setLogin(false);
        user.setFull_name("");
        user.setPassword("");
        //Save existing user
        UserHelper.saveCurrentUser(user);

        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finishAffinity();
    }


    /**
     * Maps server status names onto the category names the filter uses. "Out for Delivery" becomes
     * "Dispatch" and "Ready For Pickup" becomes "Pick Up"; "Cancelled" is counted as "Rejected",
     * and any other status stays as it is.
     */
    private void renameStatus(OnlineOrder_Information information) {
        if (information.getOrder_status().equals("Out for Delivery")) {
            information.setOrder_status("Dispatch");
        } else if (information.getOrder_status().equals("Ready For Pickup")) {
            information.setOrder_status("Pick Up");
        } else if (information.getOrder_status().equals("Cancelled") || information.getOrder_status().equals("Rejected")) {
            information.setOrder_status("Rejected");
        }
    }

    /**
     * Replaces the order list after a full load. It stops Time_Service, converts deals into
     * product rows, rebuilds the adapters, applies the selected category again, saves the list and
     * starts Time_Service again; a "No user found" reply logs out instead.
     */
    @Override
    public void onOrdersLoaded(ParentOrder parentOrder) {
        try {
            if (!parentOrder.getMsg().equals("No user found")) {
                try {
                    if (Time_Service.mTimer != null) {
                        Time_Service.mTimer.cancel();
                    }
                    Intent intent = new Intent(getActivity(), Time_Service.class);
                    UserHelper.saveTimerList("");
                    intent.putExtra("UserID", "");
                    getActivity().stopService(intent);
                    // Unregistering and registering again leaves the timer receiver registered
                    // once, even after onStart and onResume have both registered it.
                    getActivity().unregisterReceiver(broadcastReceiver);
                    registerTimerReceiver();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                onlineOrder_informationArrayList = new ArrayList<>();


                // A null list makes the loop below throw, and the outer catch then ends the method
                // before the adapters, loader and timer are handled.
                onlineOrder_informationArrayList = parentOrder.getOnlineOrder_informationArrayList();

                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {

                    renameStatus(information);

                    if (information.getDealDataArrayList().size() > 0) {
                        for (DealData dealData : information.getDealDataArrayList()) {
                            OrderProductData productData = new OrderProductData();
                            productData.setDeal_sync_id(dealData.getDeal_sync_id());
                            productData.setProduct_ID(dealData.getDeal_sync_id());
                            productData.setDeal_name(dealData.getDeal_name());
                            productData.setDeal_quantity(String.valueOf(dealData.getDeal_quantity()));
                            productData.setProduct_Quantity(String.valueOf(dealData.getDeal_quantity()));
                            productData.setDeal_price(String.valueOf(dealData.getDeal_price()));
                            productData.setIsDeal("YES");
                            if (dealData.getDeal_note() == null) {
                                dealData.setDeal_note("");
                            }
                            productData.setProduct_note(dealData.getDeal_note());
                            productData.productDataArrayList = new ArrayList<>();
                            productData.setProductDataArrayList(dealData.getOrderProductDataArrayList());

                            information.getProductDataArrayList().add(productData);
                        }
                    }

                }

                // Both adapters must be recreated because they were built on the previous list
                // object. Each call also replaces the RecyclerView's scroll listener.
                initOnlineOrders();
                allOrdersTable();

                // Applies the first category flagged as selected.
                for (int i = 0; i < Constants.getCategoryDataArrayList().size(); i++) {
                    if (Constants.getCategoryDataArrayList().get(i).isSelected()) {
                        getOrderFilterData(Constants.getCategoryDataArrayList().get(i).getCategory_status());
                        break;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
                // The reload flags are cleared, so the next load shows the loader again.
                Constants.isReceiver = false;
                isRefresh = false;
                Constants.isFirstLaunch = false;
                for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                    calendar = Calendar.getInstance();
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    date_time = simpleDateFormat.format(calendar.getTime());
                    mEditor.putString("data", date_time).commit();
                }
                // The list is saved as JSON before Time_Service starts.
                UserHelper.saveTimerList(new Gson().toJson(onlineOrder_informationArrayList));
                Intent intent = new Intent(getActivity(), Time_Service.class);

                getActivity().startService(intent);
                // A ringing alert is paused once the orders have loaded.
                if (Constants.ring != null) {
                    Constants.ring.pause();
                }

                swipeRefresh.setEnabled(true);
                loading = true;
            } else {

                showLoader();
                Call<BaseModel> call = ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(),
                        UserHelper.getStaffId(), "Android", Constants.deviceId);
                call.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            setUserLogOut(response.body());
                        }
                        loaderDismiss();

                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        loaderDismiss();
                    }
                });
            }
            if (isAllOrderTap) {
                placeHolderIV.setVisibility(View.INVISIBLE);
            }
            loaderDismiss();
            // Setting "NO" keeps the next onResume from reloading unless something sets it again.
            Constants.AppisResume = "NO";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The status is the one the request sent; last_status is the server's dine_in_last_status. The
     * change is applied to the onlineOrder_information field.
     */
    @Override
    public void onOrderStatus(JsonElement jsonElement, String status, String last_status,
                              ArrayList<OrderProductData> orderProductDataArrayList) {

        try {
            Log.e("order_status response", jsonElement.toString());
            JSONObject jsonObject = new JSONObject(jsonElement.toString());

            String msg = jsonObject.getString("msg");

            // order_id stays empty when the reply has it as null or lacks it.
            String order_id = "";
            if (!jsonObject.isNull("order_id")) {
                order_id = jsonObject.getString("order_id");
            }
            if (msg.equals("No user found")) {

                showLoader();
                Call<BaseModel> call = ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(),
                        UserHelper.getStaffId(), "Android", Constants.deviceId);
                call.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            setUserLogOut(response.body());
                        }
                        loaderDismiss();

                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        loaderDismiss();
                    }
                });

            } else if (msg.equals("Cashier Session Is Expired")) {
                // An expired session only shows the message; the order is left unchanged.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            } else {
                // Any other reply closes the branch and session pickers.
                if (branchSessionDialog != null && branchSessionDialog.isShowing()) {
                    branchSessionDialog.dismiss();
                }

                if (branchDialog != null && branchDialog.isShowing()) {
                    branchDialog.dismiss();
                }

                if (sessionDialog != null && sessionDialog.isShowing()) {
                    sessionDialog.dismiss();
                }

                // Maps the status sent with the request to a case. An unknown status gives -1,
                // which no case handles, so only the timer restart below runs.
                int total_status = -1;
                switch (status) {
                    case "Accepted":
                        total_status = 0;
                        break;
                    case "Rejected":
                        total_status = 1;
                        break;
                    case "Pick Up":
                        total_status = 2;
                        break;
                    case "Dine In":
                        total_status = 3;
                        break;
                    case "Dispatch":
                        total_status = 4;
                        break;
                    case "Completed":
                        total_status = 5;
                        break;

                }
                switch (total_status) {
                    case 0:


                        // Finds the entry whose call id and status match the field's order and
                        // marks it accepted with the chosen ready time.
                        int arrayCount = 0;
                        for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                            if (information.getCall_id().equals(onlineOrder_information.getCall_id())
                                    && information.getOrder_status().equals(onlineOrder_information.getOrder_status())) {
                                Date currentTime = Calendar.getInstance().getTime();
                                Calendar calendar = Calendar.getInstance();
                                // A Dine In accept has no time picked; an empty value counts as 0
                                // seconds.
                                if (acceptedTime.length() == 0) {
                                    acceptedTime = "0";
                                }
                                calendar.add(Calendar.SECOND, Integer.parseInt(acceptedTime));

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date now = Calendar.getInstance().getTime();

                                long dif = currentTime.getTime() - now.getTime();
                                long longSeconds = TimeUnit.MILLISECONDS.toSeconds(dif);

                                long minutes = longSeconds / 60; // combine it to the 1 min length
                                long combineDifference;

                                if (longSeconds < 59) {
                                    combineDifference = longSeconds + 60;
                                } else if (longSeconds == 59) {
                                    combineDifference = longSeconds;
                                } else {
                                    combineDifference = minutes * 60;
                                }

                                // The ready time is kept both as the string and as whole seconds;
                                // "900" gives 900.
                                information.setOrder_accept_time_seconds(acceptedTime);
                                information.setSeconds(Integer.parseInt(acceptedTime));
                                Log.e("Order accept", information.getOrder_accept_time_seconds());

                                // The accept moment is stored as "yyyy-MM-dd HH:mm:ss".
                                information.setOrder_ready_time_final(dateFormat.format(now));

                                information.setOrder_status("Accepted");
                                information.setOrder_ID(order_id);
                                // The kitchen flag is "1" for Dine In products and "0" otherwise;
                                // a later Dine In reject removes only products whose flag is "0".
                                if (information.getOrder_Type().equals("Dine In")) {
                                    for (OrderProductData productData : information.getProductDataArrayList()) {
                                        productData.setKitchen("1");
                                    }
                                } else {
                                    for (OrderProductData productData : information.getProductDataArrayList()) {
                                        productData.setKitchen("0");
                                    }
                                }

                                // The first header entry is replaced with the part of the chosen
                                // branch name between the first and any second "-". For example,
                                // "Main-Downtown" becomes "Downtown". A branch name without "-"
                                // throws here, and the catch at the end skips the list refresh and
                                // confirmation for this response.
                                for (Branch_Data data : branch_dataArrayList) {
                                    if (!data.getBranch_id().equals("0")) {
                                        if (data.getBranch_id().equals(onlineOrder_information.getSelected_branch())) {
                                            if (information.getOrder_headerArray().size() > 0) {
                                                information.getOrder_headerArray().remove(0);
                                                String branch_name = data.getBranch_name().split("-")[1];
                                                information.getOrder_headerArray().add(0, branch_name);
                                            }
                                            break;
                                        }
                                    }
                                }


                                onlineOrder_informationArrayList.set(arrayCount, information);
                                break;
                            }
                            arrayCount++;
                        }

                        onlineOrdersAdapter.notifyDataSetChanged();
                        allOrdersRvAdpater.notifyDataSetChanged();
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }
                        // The confirmation appears, and the time dialog closes if it is still
                        // open.
                        showConfirmedDialog();
                        if (acceptedDialog != null && acceptedDialog.isShowing()) {
                            acceptedDialog.dismiss();
                        }

                        isAccepted = false;
                        acceptedTime = "";
                        // When the beep setting is "1" and no pending order remains, the alert
                        // sound is paused.
                        boolean statusCheck = false;
                        for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                            if (information.getOrder_status().equals("Pending")) {
                                statusCheck = true;
                                break;
                            }
                        }

                        if (UserHelper.getBeepStatus().equals("1")) {

                            if (!statusCheck) {
                                if (Constants.ring != null) {
                                    Constants.ring.pause();
                                }
                            }
                        }
                        break;

                    case 1:

                        // For Dine In, last_status decides: the order goes back to "Dine In" or
                        // "Accepted" when the server reports that, otherwise it is rejected with
                        // the Reason entry. In all three cases products named in the reply whose
                        // kitchen flag is "0" are removed; leaving the inner loop right after a
                        // remove avoids a ConcurrentModificationException.
                        if (onlineOrder_information.getOrder_Type().equals("Dine In")) {

                            if (last_status.equals("Dine In")) {
                                onlineOrder_information.setOrder_status("Dine In");
                                for (OrderProductData productData : orderProductDataArrayList) {
                                    for (OrderProductData data : onlineOrder_information.getProductDataArrayList()) {
                                        if (data.getProduct_ID().equals(productData.getProduct_ID())) {
                                            if (data.getKitchen().equals("0")) {
                                                onlineOrder_information.getProductDataArrayList().remove(data);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if (last_status.equals("Accepted")) {
                                onlineOrder_information.setOrder_status("Accepted");
                                for (OrderProductData productData : orderProductDataArrayList) {
                                    for (OrderProductData data : onlineOrder_information.getProductDataArrayList()) {
                                        if (data.getProduct_ID().equals(productData.getProduct_ID())) {
                                            if (data.getKitchen().equals("0")) {
                                                onlineOrder_information.getProductDataArrayList().remove(data);
                                                break;
                                            }
                                        }
                                    }
                                }

                            } else {
                                onlineOrder_information.setOrder_status("Rejected");

                                onlineOrder_information.setOrder_ID(order_id);
                                // reject_name comes from the reason tapped in the open reject
                                // dialog. A Reason entry is added only when one was set.
                                if (!reject_name.isEmpty()) {
                                    ContactInfo contactInfo = new ContactInfo();
                                    contactInfo.setInfo_type("other_detail");
                                    contactInfo.setValue_tab(reject_name);
                                    contactInfo.setKey_tab("Reason");
                                    onlineOrder_information.getContactInfoArrayList().add(contactInfo);
                                }
                                for (OrderProductData productData : orderProductDataArrayList) {
                                    for (OrderProductData data : onlineOrder_information.getProductDataArrayList()) {
                                        if (data.getProduct_ID().equals(productData.getProduct_ID())) {
                                            if (data.getKitchen().equals("0")) {
                                                onlineOrder_information.getProductDataArrayList().remove(data);
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                            onlineOrdersAdapter.notifyDataSetChanged();
                            allOrdersRvAdpater.notifyDataSetChanged();
                            for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                                if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                    getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                    categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                    categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                    break;
                                }
                            }
                            if (productDialog != null && productDialog.isShowing()) {
                                productDialog.dismiss();
                            }
                            // The Reason entry reads reject_name above, before this dismiss; the
                            // dialog's dismiss listener clears it.
                            if (rejectDialog != null) {
                                rejectDialog.dismiss();
                                isRejected = false;
                                reject_reasonId = "";
                            }

                            boolean statusCheck1 = false;
                            for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                                if (information.getOrder_status().equals("Pending")) {
                                    statusCheck1 = true;
                                    break;
                                }
                            }

                            if (UserHelper.getBeepStatus().equals("1")) {

                                if (!statusCheck1) {
                                    if (Constants.ring != null) {
                                        Constants.ring.pause();
                                    }
                                }
                            }
                        } else {
                            // Other order types are simply marked rejected, with a Reason entry
                            // when a reason was picked.
                            onlineOrder_information.setOrder_status("Rejected");

                            onlineOrder_information.setOrder_ID(order_id);
                            if (!reject_name.isEmpty()) {
                                ContactInfo contactInfo = new ContactInfo();
                                contactInfo.setInfo_type("other_detail");
                                contactInfo.setValue_tab(reject_name);
                                contactInfo.setKey_tab("Reason");
                                onlineOrder_information.getContactInfoArrayList().add(contactInfo);
                            }
                            onlineOrdersAdapter.notifyDataSetChanged();
                            allOrdersRvAdpater.notifyDataSetChanged();
                            for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                                if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                    getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                    categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                    categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                    break;
                                }
                            }
                            if (productDialog != null && productDialog.isShowing()) {
                                productDialog.dismiss();
                            }
                            if (rejectDialog != null) {
                                rejectDialog.dismiss();
                                isRejected = false;
                                reject_reasonId = "";
                            }

                            boolean statusCheck1 = false;
                            for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                                if (information.getOrder_status().equals("Pending")) {
                                    statusCheck1 = true;
                                    break;
                                }
                            }

                            if (UserHelper.getBeepStatus().equals("1")) {

                                if (!statusCheck1) {
                                    if (Constants.ring != null) {
                                        Constants.ring.pause();
                                    }
                                }
                            }
                        }

                        break;

                    // Pick Up, Dine In and Completed only set the status, refilter and close the
                    // product dialog.
                    case 2:

                        onlineOrder_information.setOrder_status("Pick Up");
                        onlineOrdersAdapter.notifyDataSetChanged();
                        allOrdersRvAdpater.notifyDataSetChanged();
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }
                        if (productDialog != null && productDialog.isShowing()) {
                            productDialog.dismiss();
                        }
                        break;

                    case 3:

                        onlineOrder_information.setOrder_status("Dine In");
                        onlineOrdersAdapter.notifyDataSetChanged();
                        allOrdersRvAdpater.notifyDataSetChanged();
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }
                        if (productDialog != null && productDialog.isShowing()) {
                            productDialog.dismiss();
                        }
                        break;

                    // Dispatch stores the picked ready time as an accept does; acceptedTime holds
                    // a value here because confirming the dispatch needs a tapped time. The time
                    // dialog is then closed and the confirmation shown.
                    case 4:


                        Date currentTime = Calendar.getInstance().getTime();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.SECOND, Integer.parseInt(acceptedTime));

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date now = Calendar.getInstance().getTime();

                        long dif = currentTime.getTime() - now.getTime();
                        long longSeconds = TimeUnit.MILLISECONDS.toSeconds(dif);

                        long minutes = longSeconds / 60; // combine it to the 1 min length
                        long combineDifference;


                        if (longSeconds < 59) {
                            combineDifference = longSeconds + 60;
                        } else if (longSeconds == 59) {
                            combineDifference = longSeconds;
                        } else {
                            combineDifference = minutes * 60;
                        }

                        onlineOrder_information.setOrder_accept_time_seconds(acceptedTime);
                        onlineOrder_information.setSeconds(Integer.parseInt(acceptedTime));

                        onlineOrder_information.setOrder_ready_time_final(dateFormat.format(now));
                        onlineOrder_information.setOrder_status("Dispatch");
                        onlineOrdersAdapter.notifyDataSetChanged();
                        allOrdersRvAdpater.notifyDataSetChanged();
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }
                        if (productDialog != null && productDialog.isShowing()) {
                            productDialog.dismiss();
                        }
                        showConfirmedDialog();
                        acceptedDialog.dismiss();
                        isAccepted = false;
                        acceptedTime = "";

                        break;


                    case 5:
                        onlineOrder_information.setOrder_status("Completed");
                        onlineOrdersAdapter.notifyDataSetChanged();
                        allOrdersRvAdpater.notifyDataSetChanged();
                        for (CategoryData categoryData : Constants.getCategoryDataArrayList()) {
                            if (categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_Name().equals(categoryData.getCategory_status())) {
                                getOrderFilterData(categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).getCategory_status());
                                categoryAdapter.getSelected(Constants.getCategoryDataArrayList()).setSelected(true);
                                categoryAdapter.setData(Constants.getCategoryDataArrayList());
                                break;
                            }
                        }
                        if (productDialog != null && productDialog.isShowing()) {
                            productDialog.dismiss();
                        }

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any reply, handled or failed, Time_Service is restarted with the current list; the
        // saved JSON also goes to the service as the "UserID" extra.
        try {
            if (Time_Service.mTimer != null) {
                Time_Service.mTimer.cancel();
            }
            Intent stopIntent = new Intent(getActivity(), Time_Service.class);
            stopIntent.putExtra("UserID", "");
            UserHelper.saveTimerList("");
            getActivity().stopService(stopIntent);
            for (OnlineOrder_Information information : onlineOrder_informationArrayList) {
                calendar = Calendar.getInstance();
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                date_time = simpleDateFormat.format(calendar.getTime());
                mEditor.putString("data", date_time).commit();
            }
            UserHelper.saveTimerList(new Gson().toJson(onlineOrder_informationArrayList));
            String list = UserHelper.getTimerList();

            Intent startIntent = new Intent(getActivity(), Time_Service.class);
            startIntent.putExtra("UserID", list);
            getActivity().startService(startIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Skips the loader for reloads started by a push or a resume, which set isReceiver.
     */
    @Override
    public void onLoaderStart() {

        if (!Constants.isReceiver) {
            showLoader();
        }

    }

    @Override
    public void onLoaderFinish() {
        loaderDismiss();
    }

    /**
     * Does nothing when no loader exists or it is already closed.
     */
    private void loaderDismiss() {
        if (LoaderDialog != null) {
            if (LoaderDialog.isShowing()) {
                LoaderDialog.dismiss();
            }
        }
    }


    /**
     * Stops the refresh spinner and shows the error dialog; with no activity attached only the
     * spinner stops.
     */
    @Override
    public void onFailure() {
        swipeRefresh.setRefreshing(false);
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView closeTV = view.findViewById(R.id.closeView);
        closeTV.setOnClickListener(v -> dialog.dismiss());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 80 percent of the width after integer division: 1080 px gives 10 * 80 = 800 px.
        params.width = width / 100 * 80;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }


    private void displayFirebaseRegId() {

    }


}
