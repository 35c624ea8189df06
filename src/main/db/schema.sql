-- Schema of the prepackaged database assets/databases/ACPC109.s3db, which the build makes from
-- this file. Columns are those the app's SQL reads; the rows come from the data updates.
CREATE TABLE MST_Disclaimer (DisclaimerID INTEGER PRIMARY KEY, DisclaimerText TEXT);
CREATE TABLE MST_AppVersion (AppVersionID INTEGER PRIMARY KEY, AppVersion INTEGER, DashBoardMessage TEXT);
CREATE TABLE MST_AppTitle (AppTitleID INTEGER PRIMARY KEY, AppName TEXT NOT NULL, ScreenName TEXT NOT NULL,
    Title TEXT NOT NULL, SubTitle TEXT NOT NULL, Remarks TEXT);
