-- The main database that AppLogin copies on first start (R.raw.accutil), at schema version 1.
-- SchemaUpdater adds the SanadCount tables and ArzeshType's Avz and Mlt at version 2.
CREATE TABLE AppSet (SetID Int PRIMARY KEY NOT NULL, SetName nVarChar(50), SetValue nVarChar(300));
INSERT INTO AppSet (SetID, SetName, SetValue) VALUES
 (1, 'Password', '0000'), (2, 'Second Password', ''), (3, 'Build ID', '1'), (4, 'Level', '0'), (5, 'License', ''),
 (6, 'Token', ''), (7, 'Date', ''), (9, 'Backup Path', ''), (10, 'Theme', '-1'), (11, 'Win Company', ''), (12, 'Win Level', '0');
CREATE TABLE UiSetting (USID Int PRIMARY KEY NOT NULL, Value nVarChar(300));
CREATE TABLE Store (SID Smallint PRIMARY KEY NOT NULL, SName nVarChar(100), SCode Int, Address nVarChar(300), Act Tinyint);
CREATE TABLE Human (HID Int PRIMARY KEY NOT NULL, HName nVarChar(100), HCode Bigint, Saller Int, Buyer Int, Medium Int,
 Financier Int, BlockList Int, Activity nVarChar(100), Family nVarChar(100), Job nVarChar(100), Address nVarChar(300),
 PostCode nVarChar(20), EconoCode nVarChar(20), MelleCode nVarChar(20), EMail nVarChar(100), WebSite nVarChar(100),
 Phones nVarChar(100), Mobile nVarChar(50), Fax nVarChar(50), BDate Char(10), Act Tinyint);
CREATE TABLE Good (GID Int PRIMARY KEY NOT NULL, GName nVarChar(100), GGID Int, GCode Bigint, GUID Int, NoPack Float,
 PriceF Bigint, PriceK Bigint, BarCode VarChar(50), ArzType Int, Act Tinyint);
CREATE TABLE GoodMain (GMID Int PRIMARY KEY NOT NULL, GMName nVarChar(100), GMCode Int, Act Tinyint);
CREATE TABLE GoodGroup (GGID Int PRIMARY KEY NOT NULL, GGName nVarChar(100), GMID Int, GGCode Int, ArzType Int, Act Tinyint);
CREATE TABLE GoodUnit (GUID Int PRIMARY KEY NOT NULL, GUName nVarChar(50), GUCode Int, Act Tinyint);
CREATE TABLE ArzeshType (ArzType Int PRIMARY KEY NOT NULL, ArzName nVarChar(100));
CREATE TABLE Service (SVID Int PRIMARY KEY NOT NULL, SVName nVarChar(100), SVCode Int, PriceF Bigint, PriceK Bigint, ArzType Int, Act Tinyint);
CREATE TABLE BankChain (BCID Smallint PRIMARY KEY NOT NULL, BCName nVarChar(100), BCCode Int, BID Int, ATID Int,
 AccNo VarChar(30), Shaba VarChar(30), Address nVarChar(300), Act Tinyint);
CREATE TABLE AccountType (ATID Int PRIMARY KEY NOT NULL, ATName nVarChar(100));
CREATE TABLE Bank (BID Int PRIMARY KEY NOT NULL, BName nVarChar(100), BCode Int, Act Tinyint);
CREATE TABLE CycleNumber (CNID Int PRIMARY KEY NOT NULL, CNName nVarChar(50));
INSERT INTO CycleNumber (CNID, CNName) VALUES (1, 'شمارش اول'), (2, 'شمارش دوم'), (3, 'شمارش سوم');
CREATE TABLE Cycle (CycID Bigint PRIMARY KEY NOT NULL, CDate Char(10), CTime Char(5), SID Smallint, CNID Int,
 BarCode VarChar(50), Qty Float);
