/*
 * Holds the game's interface text as public static strings and string arrays, plus the shared
 * images and sprites that other code reads straight from these fields. The strings are ready once
 * the class initializes. kitchenTip is the only field whose initializer calls a method: it wraps
 * its text through FontRenderer.defaultFont, so that font must exist when GameResources is first
 * touched. Every Image and Sprite field that loadResources assigns stays null until that method
 * runs. loadResources opens five archives, fills FontRenderer's font images, loads the images and
 * sprites, derives GameScreen's centered scroll-box position, and in touch mode rewrites three
 * tutorial lines.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.GameCanvas;

/**
 * Declared final and made only of static members, so it acts as a shared namespace; callers read
 * fields directly and can reassign any field not marked final.
 */
public final class GameResources {

    /**
     * Two currency names in the same order as the first two images loadResources puts in
     * FontRenderer.fonts: index 0 next to fontDina, index 1 next to fontGold.
     */
    public static final String[] currencyNames = {"Dina", "Gold"};

    public static final String[] windStoneActions = {"Bỏ đá linh hồn gió", "ép đá linh hồn gió"};

    /**
     * A prefix and a suffix with the space kept at each inner edge, so joining prefix, a count
     * such as 3, and suffix yields a correctly spaced phrase; saleExpiryLabels and countTextParts
     * follow the same two-part pattern.
     */
    public static final String[] collectIntervalLabels = {"Lấy sản phẩm mỗi ", " ngày"};

    // --- Text strings ---

    public static String forgotPassword = "Quên mật khẩu";
    /**
     * These text fields are static but not final, so any code can replace a label at run time and
     * every later reader sees the new text.
     */
    public static String account = "Tài khoản";
    public static String changePassword = "Đổi mật khẩu";
    public static String login = "Đăng nhập";
    public static String menu = "Menu";
    public static String exitGame = "Thoát game";
    public static String rememberMe = "Ghi nhớ";
    public static String password = "Mật khẩu";
    public static String confirmPassword = "Nhập lại mật khẩu";
    public static String oldPassword = "Mật khẩu cũ";
    public static String newPassword = "Mật khẩu mới";
    public static String gender = "Giới tính";
    /**
     * Index 0 is the female option and index 1 the male one.
     */
    public static String[] genderOptions = {"Nữ", "Nam"};
    /**
     * Four seasons in spring, summer, autumn, winter order, at indexes 0 to 3.
     */
    public static String[] seasonNames = {"Xuân", "Hạ", "Thu", "Đông"};
    public static String birthDayPrompt = "Ngày sinh (1->31)";
    public static String birthSeasonPrompt = "Bạn sinh vào mùa?";
    public static String health = "Sức khỏe(SK)";
    public static String experience = "Kinh nghiệm";
    public static String level = "Cấp độ";
    public static String pet = "Vật nuôi";
    /**
     * Three processing kinds: fermenting, milling and producing, at indexes 0 to 2.
     */
    public static String[] processingNames = {"Lên men", "Xay xát", "Sản xuất"};
    public static String birthdayLabel = "Ngày sinh nhât của bạn";
    public static String rewardLabel = "Phần thưởng: ";
    public static String helpLabel = "Làm giúp: ";
    public static String grind = "Xay";
    public static String quest = "Nhiệm vụ";
    public static String eventGift = "Quà tặng Event";
    /**
     * Wrapped once, during class initialization, into an array of lines with 190 passed to
     * wrapText as the width; the split depends on defaultFont's measurements, and if defaultFont
     * is still null at that moment the call throws and class initialization fails.
     */
    public static String[] kitchenTip = FontRenderer.defaultFont.wrapText("Hãy trổ tài nấu nướng của mình bằng cách kết hợp các nguyên liệu lại với nhau. Biết đâu bạn sẽ tự mình tìm ra được những công thức mới thì sao nhỉ ^^",
            190);
    public static String noRodMessage = "Bạn không có cần câu trong túi đồ";
    public static String[] areaNames = {"Khu vực", "Thế giới"};
    public static String chatFeeText = "Phí chat: 10 Dina/lần";
    public static String chatTabHint = "Nhấn phím trái/phải để chuyển tab chat";
    public static String removeFriendConfirm = "Bạn có chắc muốn xóa người này ra khỏi danh sách bạn bè hay không?";
    public static String quantity = "Số lượng";
    public static String price = "Giá tiền";
    public static String chooseCarrier = "Chọn Nhà mạng";
    public static String exitConfirm = "Bạn có muốn thoát không?";
    /**
     * Seven weekday labels running from Monday at index 0 to Sunday, "CN", at index 6.
     */
    public static String[] weekdays = {"Hai", "Ba", "Tư", "Năm", "Sáu", "Bảy", "CN"};
    public static String discardItemConfirm = "Bạn có chắc muốn vứt bỏ món đồ này không?";
    public static String no = "Không";
    public static String createCharacter = "TẠO NHÂN VÂT";
    public static String missedMessage = "Hụt rồi!!!";

    /**
     * Two fragments placed around a season name; the first ends with a space and the second starts
     * with one, so the inserted name is spaced on both sides.
     */
    public static String[] noSeedMessage = {"Hiện tại bạn không có hạt giống mùa ",
            " trong túi đồ. Bạn có thể mua tại Máy Bán Hàng Tự Động ngay trong nông trại"};

    public static String noFertilizerMessage = "Hiện tại bạn không có phân bón trong túi đồ. Bạn có thể mua tại Máy Bán Hàng Tự Động ngay trong nông trại";

    public static String chooseSeed = "Chọn hạt giống";

    public static String chooseFertilizer = "Chọn phân bón";

    public static String noEggMessage = "Bạn không thể ấp trứng vì không có trứng trong túi đồ. Hãy mua gia cầm từ ông Tám để chúng đẻ trứng";

    public static String noFishMessage = "Bạn không thể thả cá vì không có cá trong túi đồ. Hãy đi câu cá tại Rừng Gió Hú";

    public static String notEnoughMoney = "Bạn không đủ tiền";

    /**
     * Seven main-menu labels; their array position is the only link between a label and its entry.
     */
    public static final String[] mainMenuItems  = {"Bạn bè", "Thoát", "Hộp thư", "Quà tặng", "Nạp tiền", "Diễn đàn", "Fanpage"};

    public static final String[] diaryTabs      = {"N.Ký Nông trại", "N.Ký Buôn bán", "Nhật ký"};

    public static final String[] chatTabs       = {"Chat riêng", "Chat FAM", "Chat Thế giới"};

    public static final String[] tradeTabs      = {"Giao dịch", "Mở gian hàng"};

    public static final String[] saleExpiryLabels = {"Hạn treo bán: ", " ngày"};
    /**
     * Three fragments of one message, already split into lines; the last ends with a space so a
     * key name can follow it.
     */
    public static final String[] listingFeeMessage = {"Vui lòng trả phí thuê quầy hàng", "để có thể treo bán bằng cách", "nhấn phím "};

    /**
     * Tutorial speech, one row per step and one string per dialog line, addressed by row and line
     * index. Rows 8 and 13 are empty arrays that keep their positions so later rows keep their
     * indexes; for example, the farewell speech stays at row 15. The array reference is final but
     * its elements are not, which lets loadResources overwrite [1][0], [12][1] and [15][2] in
     * touch mode. Those edits last for the rest of the run.
     */
    public static final String[][] tutorialDialogs = {
            {"Chào bạn, tôi là Trưởng làng của ngôi làng Gió này. Tôi sẽ giúp bạn làm quen với nông trại của mình",
                    "Bây giờ tôi sẽ hướng dẫn bạn cách nhặt đồ vật như thế nào nhé.",
                    "Trước tiên, bạn hãy tiến đến gần vật phẩm cần nhặt, sau đó nhấn phím OK. à, có 1 khúc gỗ đằng kia, bạn hãy nhặt nó thử lên xem",
                    "Làm tốt lắm! Vậy là bạn đã biết nhặt vật phẩm rồi đó"},
            {"Để kiểm tra túi đồ của mình, bạn hãy nhấn phím sao(*). Hãy thật cẩn thận khi vứt bỏ đồ nhé, vật phẩm sẽ mất ngay lập tức. Bây giờ hãy thử mở túi đồ xem nào"},
            {"Bạn có thấy cần câu nhỏ tôi tặng bạn trong túi đồ không?", "Khi nào rảnh rỗi bạn có thể câu cá tại Rừng gió hú. Nếu câu được cá, bạn có thể ăn, bán hoặc là thả ở hồ nhà mình để nhân giống đó", "Bây giờ chúng ta sẽ đi tham quan nhà 1 tí nào..."},
            {"Đây là nhà của bạn. Để tôi chỉ cho bạn kho nằm ở đâu nhé", "Đây là kho, dùng để cất đồ khi túi đồ đã đầy. Bạn hãy thử vào đó xem sao"},
            {"Lịch là nơi để bạn xem các ngày lễ lớn trong làng. Hãy tiến tới và kiểm tra xem tháng này chúng ta có những ngày lễ gì nào...", "Tốt lắm, bây giờ chúng ta sẽ đến xem giường ngủ nhé"},
            {"Đây là giường ngủ, nếu muốn ngủ, hãy đến sát giường và nhấn phím OK.", "Khi bạn nghỉ ngơi trên giường, bạn chỉ mất 20 phút để hồi phục 1 sức khỏe thay vì 28 phút khi sinh hoạt bình thường", "Hãy thử leo lên giường xem nó có êm ái không nào.", "Được rồi, chỉ thử xem thôi, đừng có ngủ luôn đó. Giờ hãy bấm phím OK 1 lần nữa để xuống giường.", "Bây giờ tôi sẽ chỉ cho bạn biết tủ sách nằm ở đâu"},
            {"Đây là tủ sách", "Tủ sách chứa rất nhiều thông tin thú vị cho bạn khám phá đấy, lúc nào rảnh rỗi bạn có thể đến đây nghiên cứu thử nhé"},
            {"Khi nào muốn nấu ăn, bạn có thể đến nhà bếp này", "Các món ăn sẽ mang lại cho bạn kinh nghiệm và hồi phục sức khỏe rất nhanh chóng", "Nên nhớ, bạn có thể mua công thức nấu ăn từ cửa hàng trong thị trấn hoặc tự phát minh ra món ăn của riêng bạn", "Chúc bạn sớm trở thành 1 đầu bếp tài ba"},

            new String[0],

            {"Bạn vừa chuyển về làng này nên chắc chưa quen với công việc nông trại đâu nhỉ.", "Tôi sẽ tặng bạn 6 túi hạt giống nấm vàng,3 phân bón, 1 cuốc, 1 bình tưới để bạn làm quen với công việc nhé.", "Bạn hãy tiến tới ô đất, hãy cuốc đất sau đó tưới nước và gieo thử 1 hạt nấm vàng xem nào.", "Mọi việc khá là dễ dàng đúng không? Trong lúc chờ cây lớn, tôi sẽ dẫn bạn đến xem Máy Bán Hàng Tự Động nhé"},
            {"Đây là Máy Bán Hàng Tự Động, bạn có thể mua các vật phẩm cần thiết ở đây.", "Còn nếu muốn mua các vật phẩm tốt hơn thì hãy đến Thị trấn hoặc Hội chợ nhé", "Nhưng nên nhớ là Hội chợ chỉ mở vào T7 & CN thôi, 2 ngày đó Hội chợ sẽ rất là nhộn nhịp đó."},

            {"Chắc là nấm vàng đã thu hoạch được rồi, chúng ta hãy đến và thu hoạch nào", "Ôi, nấm vàng chưa thể thu hoạch được, bạn hãy dùng chức năng thu hoạch nhanh bằng dina thử xem nào", "Bạn hãy thu hoạch đi nào."},

            {"Có lẽ bạn đã khá mệt rồi nhỉ. Bạn có thấy thanh sức khỏe phía trên màu xanh đã giảm đi đáng kể rồi không", "Bạn hãy mở túi ra(nhấn phím sao(*)) để ăn thử nấm vàng mình vừa trồng xem nào, bạn có thể hồi phục sức khỏe và được tăng kinh nghiệm nhờ nó đấy", "Tuy nhiên hãy nhớ rằng, chỉ có 3 món ăn đầu tiên trong ngày mới được cộng kinh nghiệm thôi nhé", "Trông bạn khỏe hơn rồi đó"},

            new String[0],

            {"Đây là con gà tôi tặng bạn để bạn làm quen với cách chăm sóc chúng", "Đầu tiên, bạn cần cho chúng ăn hàng ngày và không được quên nói chuyện với chúng đấy.", "Nếu bạn làm việc đó đều đặn, chúng sẽ dành tình cảm cho bạn nhiều hơn và cho ra sản phẩm tốt hơn", "Ngược lại, chúng sẽ bị mệt mỏi và giảm tình cảm với bạn", "Khi bị mệt mỏi quá nhiều, chúng có khả năng bị bệnh và bị chết sớm hơn so với tuổi thọ của chúng đấy nhé"},

            {"Giờ tôi có việc phải đi rồi, hãy tự mình tham quan và tìm hiểu nông trại của mình đi nhé", "Trước khi đi, tôi có 1 số điều cần dặn dò nên hãy nhớ cho kỹ...", "Để xem nhiệm vụ được giao thì hãy nhấn phím thăng(#), còn muốn chat thì hãy nhấn phím 0 hoặc phím số bất kỳ từ 1->9", "Đã nhớ kỹ rồi chứ", "Thôi tôi đi đây, chúc may mắn"},

            {"Lần đầu mới vào đây chắc bạn còn lạ lẫm, tôi sẽ chỉ sơ cho bạn công dụng của những đồ vật trong đây nhé", "Đây là nơi bỏ các nguyên liệu cần thiết để chế biến ra sản phẩm", "Muốn xem thời gian chế biến thì xem ở đây", "Sản phẩm sau khi chế biến xong sẽ được để ở đây", "Nơi này để gắn các đá linh hồn gió, chúng sẽ giúp nâng cấp cối xay gió. Mỗi loại đá sẽ có một chức năng riêng. Cố gắng mà tìm hiểu nhé"}
    };

    public static String woodBlock = "Khối gỗ";
    public static String upgradeItem = "Nâng cấp đồ";
    /**
     * Like the other labels ending in ": ", this text is meant to have a value appended directly
     * after it.
     */
    public static String keepMaterialOnFail = "Giữ lại nguyện liệu khi nâng cấp thất bại: ";
    public static String successRate = "Tỷ lệ thành công: ";
    public static String materials = "Nguyên liệu: ";
    public static String fee = "Phí: ";
    public static String permanentRate = "Tỷ lệ thành đồ vĩnh viễn: ";
    public static String none = "Không";
    public static String statAfterUpgrade = "Chỉ số sau khi nâng cấp: ";
    public static String upgradeSuccess = "Nâng cấp đồ thành công";
    public static String pressLabel = "ép";
    public static String successRateLabel = "Tỷ lệ thành công";
    /**
     * Six pet chat lines; the last is only an ellipsis.
     */
    public static String[] petDialogs = { "Mày có khỏe không?",
                                            "Tao yêu mày lắm",
                                            "Tình yêu của tao...",
                                            "I lớp zu fo re vờ",
                                            "Ráng ăn nhiều để tao còn mần thịt nào.",
                                            "..."};

    public static String expiryLabel = "G.hạn";

    public static String chooseFoodPrompt = "Chọn thức ăn muốn đặt";

    public static String petFoodMessage = "Bạn có muốn đặt thêm thức ăn yêu thích của động vật để tăng tỉ lệ dính bẫy của chúng không";

    public static String battleWonMessage = "Chúc mừng bạn đã chiến thắng, thú đã được chuyển về nhà của bạn";
    public static String battleLostMessage = "Thật cân tài cân sức, hãy thử lại lần nữa nào";
    public static String battleRetryMessage = "Chúc bạn may mắn lần sau";

    /**
     * Two card-game mode names, at indexes 0 and 1.
     */
    public static final String[] cardGameModes  = {"Tiến lên", "Bắn trứng"};

    public static final String[] friendMenuItems = {"", "Đ.Danh", "Điểm CH", "Chat"};

    /**
     * Three family roles in rising rank: member, manager, owner.
     */
    public static final String[] familyRoles    = {"Thành viên", "Quản lý", "Chủ Fam"};

    public static String[] lotteryTypes = {"Xổ số trúng thưởng","Xổ số đặc biệt"};

    /**
     * Four labels that each end with ": ", so a value can be appended to each.
     */
    public static final String[] familyStatLabels = {"Chat: ", "Chức vụ: ", "Điểm danh: ", "Điểm Cống hiến: "};

    public static final String[] familyDiaryTabs = {"N.ký Fam", "N.ký Thành viên"};

    public static final String[] primaryTabNames = {"Thành viên", "Xin gia nhập"};

    public static final String[] menuTitles = {"Thu hoạch", "Trồng cây"};

    public static final String[] upgradeTitles = {"Cho ăn", "Nâng cấp"};

    public static final String[] countTextParts = {"Còn lại ", " lượt"};

    /**
     * One hint already split into two display lines.
     */
    public static final String[] hintLines = {"Bạn chưa có vật phẩm nào", "có thể dùng ở đây"};

    /**
     * Four column headings for a ranking table: rank, name, points, reward.
     */
    public static final String[] columnTitles = {"Hạng", "Tên", "Điểm", "Thưởng"};

    public static String okLabel = "Đồng ý";

    public static String cancelLabel = "Hủy";

    public static String unequipLabel = "Tháo";

    public static String emptySlot = "Trống";

    public static String recipeTitle = "Công thức";

    // the FAM menu of the home menu (SocialMenuAction)
    public static final String[] familyActions = {"Vào Fam", "Tạo Fam", "Tìm Fam", "Rời Fam"};

    static {
        // Built here but never stored
        String[] cropSeasonLabels = {"Mùa gieo trồng: ", "Mùa ra trái: "};
    }

    // --- Images and sprites ---

    public static Image[] sceneImages = new Image[128];

    /**
     * Loaded from dataArchive under "tileMap"; tileMapImage is made from it right after.
     */
    public static Image tileMap;

    /**
     * Made by Image.createImage(tileMap), which in MIDP returns an immutable image with tileMap's
     * pixels, so it is a separate object from tileMap.
     */
    public static Image tileMapImage;

    public static Image nightImage;

    public static Image chiefIcon;

    public static Image chatNotice;

    public static Image selectImage;

    public static Image arrowLeftImage;

    public static Image xayGioIcon;

    public static Image extraImage;

    /**
     * Each of the three frame arrays holds two images; loadResources fills this one from effect
     * entries "10" and "11".
     */
    public static Image[] effectFramesA;

    /**
     * Filled from effect entries "60" and "61".
     */
    public static Image[] effectFramesB;

    /**
     * Filled from effect entries "680" and "681".
     */
    public static Image[] effectFramesC;

    public static Image heartImage;

    public static Image scrollImage;

    public static Image markerImage;

    public static Image waterIcon;

    public static Image treeShadow;

    public static Image xayGioShadow;

    public static Image eggShadow;

    public static Image characterShadow;

    public static Image focusImage1;

    public static Image starImage;

    public static Image timeIcon;

    public static Image openLandImage;

    /**
     * Three slots that loadResources fills from caytrongArchive entries "1000", "1001" and "1002".
     */
    public static Image[] seedIcons = new Image[3];

    public static Image pathImage;

    public static Image eventImage;

    public static Image cardBackImage;

    public static Image menuBackgroundImage;

    public static Image loadingImage;

    public static Image checkIcon;

    public static Image puIcon;

    public static Image bagImage;

    public static Image questCheckIcon;

    public static Image fishingRodImage;

    public static Image panelImage;

    public static Image cardImage;

    public static Image cardIcon;

    public static Image virtualKeyImage;

    public static Image giftImage;

    public static Image snImage;

    /**
     * The same Image object that waterSprite wraps; loadResources assigns this field first and
     * then builds the sprite from it.
     */
    public static Image waterImage;

    /**
     * Each Sprite below is built in loadResources from one sheet image and a short constant passed
     * to the Sprite constructor; the constant differs per sheet, for example 16 here and 86 for
     * fanSprite.
     */
    public static Sprite waitSprite;

    public static Sprite seasonSprite;

    public static Sprite trafficSprite;

    public static Sprite waterSprite;

    public static Sprite rainSprite;

    public static Sprite stormSprite;

    public static Sprite snowSprite;

    public static Sprite fanSprite;

    public static Sprite menuIconSprite;

    /**
     * Shares its Image object with soilSprite.
     */
    public static Image soilImage;

    public static Sprite soilSprite;

    public static Sprite fertilizerSprite;

    public static Sprite farmIconSprite;

    public static Sprite waterSplashSprite;

    public static Sprite focusSprite;

    public static Sprite seedBagSprite;

    public static Sprite seedIconSprite;

    public static Sprite cropSprite;

    public static Sprite moneySprite;

    public static Sprite diarySprite;

    public static Sprite mailSprite;

    public static Sprite chatSprite;

    public static Sprite eyeSprite;

    public static Sprite fruitIconSprite;

    public static Sprite genderIconSprite;

    public static Sprite petIconSprite;

    public static Sprite statusSprite;

    public static Sprite smokeSprite;

    public static Sprite topSprite;

    public static Sprite harvestSprite;

    public static Sprite fishingFrameSprite;

    public static Sprite throwFrameSprite;

    public static Sprite fishingRodSprite;

    public static Sprite bagSprite;

    public static Sprite flagSprite;

    public static Sprite itemIconSprite;

    /**
     * Both keyboard sheets come from standalone PNG paths, not from an archive.
     */
    public static Sprite keyboardSprite;

    public static Sprite keyboardSelectedSprite;

    public static Sprite badgeSprite;

    public static Sprite registerSprite;

    // --- Resource archives ---
    public static ResourceArchive caytrongArchive;
    /**
     * The private archives are used only inside loadResources, while caytrongArchive and
     * dataArchive are public, so any class can reach them.
     */
    private static ResourceArchive cardArchive;
    /**
     * Supplies the weather, shadow, splash, smoke, fan and fertilizer sheets, plus the three frame
     * arrays.
     */
    private static ResourceArchive effectArchive;
    /**
     * Source of most images and sprites in loadResources.
     */
    public static ResourceArchive dataArchive;
    /**
     * Read only for the six font images handed to FontRenderer.
     */
    private static ResourceArchive fontArchive;

    // ===== loadResources static method =====
    public static void loadResources(){
        // Hints that point at on-screen icons instead of keys
        if (GameCanvas.touchMode){
            // Each write replaces one keyboard-worded line in place: [1][0] is the bag hint,
            // [12][1] the eat-from-bag hint, and [15][2] the quest and chat key hint. A later call
            // with touchMode false does not restore the keyboard wording, because the original
            // strings are no longer held anywhere.
            tutorialDialogs[1][0] = "Để kiểm tra túi đồ của mình, bạn hãy nhấn vào biểu tượng túi đồ bên phải màn hình. Hãy thật cẩn thận khi vứt bỏ đồ nhé, vật phẩm sẽ mất ngay lập tức. Bây giờ hãy thử mở túi đồ xem nào";
            tutorialDialogs[12][1] = "Bạn hãy mở túi ra(nhấn vào hình biểu tượng bên phải màn hình) để ăn thử nấm vàng mình vừa trồng xem nào, bạn có thể hồi phục sức khỏe và được tăng kinh nghiệm nhờ nó đấy";
            tutorialDialogs[15][2] = "Để xem nhiệm vụ được giao thì hãy đến bảng nhiệm vụ ngay nông trại, còn muốn chat thì hãy nhấn biểu tượng chat hoặc biểu tượng bàn phím bên phải màn hình";
        }
        // All five archives are opened before any load call, because each later step reads from
        // one of them. Calling loadResources again replaces every archive field with a new
        // instance and reassigns every field below.
        caytrongArchive = new ResourceArchive("/caytrong/caytrong.an");
        cardArchive = new ResourceArchive("/game/tienlen.an");
        effectArchive = new ResourceArchive("/effect/effect.an");
        dataArchive = new ResourceArchive("/data/main.an");
        fontArchive = new ResourceArchive("/font/font.an");

        // The fonts array gets three images in a fixed order: index 0 fontDina, 1 fontGold, 2
        // fontExp. The other three font images go into their own named fields.
        FontRenderer.fonts = new Image[]{
                fontArchive.load("fontDina"),
                fontArchive.load("fontGold"),
                fontArchive.load("fontExp")
        };
        FontRenderer.charFont = fontArchive.load("fontChar");
        FontRenderer.npcFont = fontArchive.load("fontNPC");
        FontRenderer.numberFont = fontArchive.load("fontNumber");

        // tileMap must be assigned before the next line creates tileMapImage from it.
        GameResources.tileMap = GameResources.dataArchive.load("tileMap");
        GameResources.tileMapImage = Image.createImage(GameResources.tileMap);
        GameResources.selectImage = GameResources.dataArchive.load("select");
        GameResources.arrowLeftImage = GameResources.dataArchive.load("arrLeft");
        GameResources.xayGioIcon = GameResources.dataArchive.load("iconCoixaygio");
        GameResources.heartImage = GameResources.dataArchive.load("heart");
        GameResources.scrollImage = GameResources.dataArchive.load("scr");
        // The scroll-box geometry is computed here because it needs the loaded image's size. The
        // box is centered by subtracting half the width and height from GameScreen's screen
        // center. For example, center X 120 and width 200 give scrollBoxX 20; an odd width such as
        // 201 is halved by >> 1 to 100, which also gives 20. screenCenterX and screenCenterY must
        // already hold their values when this runs.
        GameScreen.scrollWidth        = GameResources.scrollImage.getWidth();
        GameScreen.scrollHeight       = GameResources.scrollImage.getHeight();
        GameScreen.scrollBoxX            = GameScreen.screenCenterX - (GameScreen.scrollWidth >> 1);
        GameScreen.scrollBoxY            = GameScreen.screenCenterY - (GameScreen.scrollHeight >> 1);
        GameResources.markerImage = GameResources.dataArchive.load("o");
        GameResources.waterIcon = GameResources.dataArchive.load("icon_water");
        GameResources.focusImage1 = GameResources.dataArchive.load("focus1");
        GameResources.dataArchive.load("add"); // loaded but not stored
        GameResources.starImage = GameResources.dataArchive.load("star");
        GameResources.timeIcon = GameResources.dataArchive.load("time");
        GameResources.openLandImage = GameResources.dataArchive.load("morongdat");
        // The names come from string concatenation with the byte, so i = 0, 1, 2 gives "1000",
        // "1001", "1002". The bound of 3 matches the length of seedIcons.
        for (byte i = 0; i < 3; ++i){
            GameResources.seedIcons[i] = GameResources.caytrongArchive.load("100" + i);
        }
        GameResources.pathImage = GameResources.dataArchive.load("chiduong");
        GameResources.eventImage = GameResources.dataArchive.load("event");
        GameResources.checkIcon = GameResources.dataArchive.load("iconCheck");
        GameResources.puIcon = GameResources.dataArchive.load("pu");
        GameResources.questCheckIcon = GameResources.dataArchive.load("quest_check");
        GameResources.fishingRodImage = GameResources.dataArchive.load("chancau");
        // Besides the card image, cardArchive also supplies icon_card, banphimao and, further
        // down, iconItems.
        GameResources.cardImage = GameResources.cardArchive.load("card");
        GameResources.cardIcon = GameResources.cardArchive.load("icon_card");
        GameResources.virtualKeyImage = GameResources.cardArchive.load("banphimao");
        // These two images, and both keyboard sheets further down, come from standalone resource
        // paths through BackgroundPainter.load instead of an archive.
        GameResources.giftImage = BackgroundPainter.load("/gift.png");
        GameResources.snImage = BackgroundPainter.load("/sn.png");
        GameResources.waitSprite = new Sprite(GameResources.dataArchive.load("iconWait"), (short)16);
        GameResources.seasonSprite = new Sprite(GameResources.dataArchive.load("season"), (short)15);
        GameResources.trafficSprite = new Sprite(GameResources.dataArchive.load("iconGiaothong"), (short)8);
        // waterImage is kept in its own field, and the next line wraps the same object in
        // waterSprite.
        GameResources.waterImage = GameResources.effectArchive.load("water");
        GameResources.waterSprite = new Sprite(GameResources.waterImage, (short)24);
        GameResources.rainSprite = new Sprite(GameResources.effectArchive.load("hatmua"), (short)24);
        GameResources.stormSprite = new Sprite(GameResources.effectArchive.load("muanhay"), (short)10);
        GameResources.snowSprite = new Sprite(GameResources.effectArchive.load("tuyet"), (short)6);
        // All three frame arrays are allocated fresh with two slots each on every call, then
        // filled by the loop that follows.
        GameResources.effectFramesA = new Image[2];
        GameResources.effectFramesB = new Image[2];
        GameResources.effectFramesC = new Image[2];
        for (byte i = 0; i < 2; ++i){
            // "1" + i with i = 0 and 1 gives "10" and "11"; the next two lines give "60"/"61" and
            // "680"/"681" the same way.
            GameResources.effectFramesA[i] = GameResources.effectArchive.load("1" + i);
            GameResources.effectFramesB[i] = GameResources.effectArchive.load("6" + i);
            GameResources.effectFramesC[i] = GameResources.effectArchive.load("68" + i);
        }
        GameResources.treeShadow = GameResources.effectArchive.load("bongcay");
        GameResources.xayGioShadow = GameResources.effectArchive.load("bongcoixaygio");
        GameResources.eggShadow = GameResources.effectArchive.load("bongcontrung");
        GameResources.characterShadow = GameResources.effectArchive.load("bongchar");
        GameResources.waterSplashSprite = new Sprite(GameResources.effectArchive.load("thacnuoc"), (short)17);
        GameResources.smokeSprite = new Sprite(GameResources.effectArchive.load("khoi"), (short)24);
        GameResources.fanSprite = new Sprite(GameResources.effectArchive.load("quat"), (short)86);
        GameResources.menuIconSprite = new Sprite(GameResources.dataArchive.load("icon_menu"), (short)24);
        // soilImage is kept and the same object is wrapped in soilSprite on the next line, just as
        // waterImage is.
        GameResources.soilImage = GameResources.dataArchive.load("dat");
        GameResources.soilSprite = new Sprite(GameResources.soilImage, (short)24);
        GameResources.fertilizerSprite = new Sprite(GameResources.effectArchive.load("bonphan"), (short)24);
        GameResources.farmIconSprite = new Sprite(GameResources.dataArchive.load("icon_nongtrai"), (short)24);
        GameResources.focusSprite = new Sprite(GameResources.dataArchive.load("focus"), (short)16);
        GameResources.seedBagSprite = new Sprite(GameResources.dataArchive.load("tuihatgiong"), (short)20);
        GameResources.seedIconSprite = new Sprite(GameResources.dataArchive.load("icon_hatgiong"), (short)9);
        GameResources.cropSprite = new Sprite(GameResources.dataArchive.load("nongsan"), (short)20);
        GameResources.moneySprite = new Sprite(GameResources.dataArchive.load("money"), (short)12);
        GameResources.chatSprite = new Sprite(GameResources.dataArchive.load("frmChat"), (short)16);
        GameResources.mailSprite = new Sprite(GameResources.dataArchive.load("frmMail"), (short)16);
        GameResources.diarySprite = new Sprite(GameResources.dataArchive.load("frmNhatky"), (short)19);
        GameResources.eyeSprite = new Sprite(GameResources.dataArchive.load("frmEye"), (short)5);
        // The fruit icon sheet comes from caytrongArchive, the same archive as the seed icons.
        GameResources.fruitIconSprite = new Sprite(GameResources.caytrongArchive.load("fruit_icon"), (short)16);
        GameResources.genderIconSprite = new Sprite(GameResources.dataArchive.load("sexicon"), (short)10);
        GameResources.petIconSprite = new Sprite(GameResources.dataArchive.load("icon_vatnuoi"), (short)12);
        GameResources.statusSprite = new Sprite(GameResources.dataArchive.load("fpsp"), (short)11);
        GameResources.topSprite = new Sprite(GameResources.dataArchive.load("top"), (short)24);
        GameResources.harvestSprite = new Sprite(GameResources.dataArchive.load("thuhoach"), (short)24);
        GameResources.fishingFrameSprite = new Sprite(GameResources.dataArchive.load("frmPhaocau"), (short)9);
        GameResources.throwFrameSprite = new Sprite(GameResources.dataArchive.load("frmNem"), (short)10);
        GameResources.fishingRodSprite = new Sprite(GameResources.dataArchive.load("cancau"), (short)22);
        GameResources.bagSprite = new Sprite(GameResources.dataArchive.load("tuxi"), (short)24);
        // The item icon sheet is loaded from cardArchive, not dataArchive.
        GameResources.itemIconSprite = new Sprite(GameResources.cardArchive.load("iconItems"), (short)20);
        GameResources.keyboardSprite = new Sprite(BackgroundPainter.load("/banphim.png"), (short)28);
        GameResources.keyboardSelectedSprite = new Sprite(BackgroundPainter.load("/banphim_chon.png"), (short)28);
        GameResources.flagSprite = new Sprite(GameResources.dataArchive.load("flag"), (short)60);
        GameResources.badgeSprite = new Sprite(GameResources.dataArchive.load("huyhieu"), (short)16);
        GameResources.registerSprite = new Sprite(GameResources.dataArchive.load("dangky"), (short)30);
    }
}
