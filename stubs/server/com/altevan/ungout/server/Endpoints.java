package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;

/** The endpoints the app calls, grouped by the service interface that calls them. */
final class Endpoints {
    /** Score a share earns. */
    static final int SHARE_SCORE = 3;

    private Endpoints() {
    }

    static void register(StubServer server, final Store store) {
        HealthFileEndpoints.register(server, store);
        InspectionEndpoints.register(server, store);
        UrineEndpoints.register(server, store);
        UserEndpoints.register(server, store);
        AccountEndpoints.register(server, store);
        AccountOldEndpoints.register(server, store);
        BbsEndpoints.register(server, store);
        FeedDetailEndpoints.register(server, store);
        QaEndpoints.register(server, store);
        BaikeEndpoints.register(server, store);
        RecipeOldEndpoints.register(server, store);
        FoodEndpoints.register(server, store);
        PurineEndpoints.register(server, store);
        FoodListEndpoints.register(server, store);
        DrugEndpoints.register(server, store);
        MedicineEndpoints.register(server, store);
        SearchEndpoints.register(server, store);
        HomeEndpoints.register(server, store);
        HealthCenterEndpoints.register(server, store);
        EmrEndpoints.register(server, store);
        MineOldEndpoints.register(server, store);
        HealthRecordOldEndpoints.register(server, store);
        ArticleOldEndpoints.register(server, store);
        // UserService
        server.on("POST", "userscore/share/{userid}.json", request -> {
            Store.Account account = store.byToken(request.get("user_token"));
            if (account == null || !account.id.equals(request.get("userid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            account.score += SHARE_SCORE;
            return msg("分享成功，积分+" + SHARE_SCORE);
        });
    }
}
