-- Schema of the prepackaged database assets/databases/ACPC109.s3db, which the build makes from
-- this file. Columns are those the app's SQL reads; the rows come from the data updates.
CREATE TABLE MST_Disclaimer (DisclaimerID INTEGER PRIMARY KEY, DisclaimerText TEXT);
CREATE TABLE MST_AppVersion (AppVersionID INTEGER PRIMARY KEY, AppVersion INTEGER, DashBoardMessage TEXT);
CREATE TABLE MST_AppTitle (AppTitleID INTEGER PRIMARY KEY, AppName TEXT NOT NULL, ScreenName TEXT NOT NULL,
    Title TEXT NOT NULL, SubTitle TEXT NOT NULL, Remarks TEXT);

-- Colleges, universities, branches, intake, results and cutoffs.
-- Closing ranks: 99999 means vacant; 0, NULL or '' mean none.
CREATE TABLE LOC_City (CityID INTEGER PRIMARY KEY, CityName TEXT, Sequence INTEGER);
CREATE TABLE MST_CollegeType (CollegeTypeID INTEGER PRIMARY KEY, CollegeTypeName TEXT);
CREATE TABLE MST_University (UniversityID INTEGER PRIMARY KEY, UniversityName TEXT, UniversityShortName TEXT,
    UniversityProperName TEXT, Address TEXT, Website TEXT, Email TEXT, Phone TEXT, UniversityType TEXT,
    CityID INTEGER);
CREATE TABLE INS_College (CollegeID INTEGER PRIMARY KEY, UniversityID INTEGER, CityID INTEGER,
    CollegeTypeID INTEGER, CollegeName TEXT, CollegeShortName TEXT, CollegeUrlName TEXT, CollegeMicroName TEXT,
    Address TEXT NOT NULL DEFAULT '', Phone TEXT, Website TEXT, Email TEXT, EstdYear TEXT,
    CollegeAdmissionCode TEXT, Hostel TEXT, Fees TEXT, GTUResultRank INTEGER, PlacementMsg TEXT NOT NULL DEFAULT '',
    PlacementUpdateDate TEXT NOT NULL DEFAULT '', PlacementCount INTEGER);
CREATE TABLE INS_Branch (BranchID INTEGER PRIMARY KEY, BranchName TEXT, BranchShortName TEXT,
    BranchProperName TEXT, BranchSystemName TEXT, Sequence INTEGER);
CREATE TABLE INS_Intake (IntakeID INTEGER PRIMARY KEY, CollegeID INTEGER, BranchID INTEGER, Shift INTEGER,
    Intake INTEGER, SQ INTEGER, Vacant INTEGER, MQG INTEGER, MQJ INTEGER, Filled INTEGER, Placement INTEGER,
    AICTEIntake INTEGER, AICTEPlacement INTEGER);
CREATE TABLE MST_Exam (ExamID INTEGER PRIMARY KEY, ExamName TEXT);
CREATE TABLE MST_GTUResult (GTUResultID INTEGER PRIMARY KEY, CollegeID INTEGER, ExamID INTEGER, Students INTEGER,
    Pass INTEGER, PassPCT REAL, RankInGTU INTEGER, RankInZone INTEGER);
CREATE TABLE INS_Cutoff (CutoffID INTEGER PRIMARY KEY, CollegeID INTEGER, BranchID INTEGER,
    OPENClosing INTEGER, SEBCClosing INTEGER, EBCClosing INTEGER, SCClosing INTEGER, STClosing INTEGER,
    TFWSClosing INTEGER);
CREATE TABLE INS_CutoffJEE (CutoffJEEID INTEGER PRIMARY KEY, CollegeID INTEGER, BranchID INTEGER,
    OPENClosingJEE INTEGER, SEBCClosingJEE INTEGER, EBCClosingJEE INTEGER, SCClosingJEE INTEGER,
    STClosingJEE INTEGER, TFWSClosingJEE INTEGER);
CREATE TABLE MST_Round (RoundID INTEGER PRIMARY KEY, RoundName TEXT);
CREATE TABLE INS_RoundwiseCutoff (RoundwiseCutoffID INTEGER PRIMARY KEY, CollegeID INTEGER, BranchID INTEGER,
    RoundID INTEGER, OPENClosing INTEGER, SEBCClosing INTEGER, EBCClosing INTEGER, SCClosing INTEGER,
    STClosing INTEGER, TFWSClosing INTEGER);

-- Merit predictor: board and GUJCET marks to percentile, merit marks to rank, the saved choices.
CREATE TABLE MST_MarkPR (BoardName TEXT, PCMMark REAL, PCMPR REAL);
CREATE TABLE MST_Merit2 (MeritMark REAL, MeritNo INTEGER);
CREATE TABLE MF_MeritNo (MeritNo INTEGER, CollegeType TEXT NOT NULL, Category TEXT NOT NULL);

-- Bank branches and help centres by city.
CREATE TABLE BankBranch (City TEXT, BranchName TEXT NOT NULL DEFAULT '', Address TEXT NOT NULL DEFAULT '',
    Phone TEXT NOT NULL DEFAULT '', Mobile TEXT NOT NULL DEFAULT '');
CREATE TABLE HelpCenter (City TEXT, HelpCenterName TEXT NOT NULL, Address TEXT NOT NULL, CollegeID INTEGER);

-- Information pages and important websites (addresses without a scheme).
CREATE TABLE MST_HTML (HTMLName TEXT, HTMLValue TEXT NOT NULL);
CREATE TABLE Scholarship (ScholarshipName TEXT NOT NULL);
CREATE TABLE MST_Website (WebsiteID INTEGER PRIMARY KEY, WebsiteTitle TEXT, WebsiteUrl TEXT, Sequence INTEGER);

-- Cutoff favourite: the cities, branches and colleges saved with MF_MeritNo.
CREATE TABLE MF_City (CityID INTEGER, CityName TEXT);
CREATE TABLE MF_Branch (BranchName TEXT);
CREATE TABLE MF_College (CollegeID INTEGER);
