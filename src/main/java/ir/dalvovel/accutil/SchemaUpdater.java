/*
 * Brings the local database schema up to the app's version code. upgradeDatabase compares the
 * build ID from AccUtil.AppInitializer with the version code and runs applyVersion for each
 * missing version in ascending order. Each statement goes through PublicMember.SQL(), and the
 * failure text is collected and returned. The version code is then stored under AppSetKey.BuildID.
 */
package ir.dalvovel.accutil;

import android.text.TextUtils;

import ir.dalvovel.androidsse.PublicMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetKey;

public class SchemaUpdater {

    public final void executeSql() {
        List<String> sql = new ArrayList<String>();


        for (int i = 0; i < sql.size(); i++) {
            PublicMember.SQL().Run(sql.get(i));
        }
    }

    public String upgradeDatabase() {
        executeSql();

        String resultMsg = "";
        int currentVersion = AccUtil.AppInitializer.getBuildId();
        int latestVersion = AccUtil.AppInitializer.getVersionCode();

        // A recorded build above the version code only returns the app_script_run_msg resource
        // text; equal values return the empty string with nothing run or recorded.
        if (currentVersion > latestVersion) {
            resultMsg = AppMenuUtil.getResourceText(R.string.app_script_run_msg);
        } else if (currentVersion < latestVersion) {
            // Apply every schema step after the stored build up to the current version
            currentVersion += 1;
            while (currentVersion <= latestVersion) {
                // Each step's failure text is appended directly, so with a stored build of 0 and
                // version code 5 the steps 1 to 5 run and only step 2 can add text.
                resultMsg += applyVersion(currentVersion);
                currentVersion += 1;
            }

            // Recorded only after every step has run, whether or not any statement failed. This
            // stops the same steps from repeating on the next start; the failures are returned.
            AccUtil.CompanyInfo.updateAppSet(AppSetKey.BuildID.getId(), latestVersion);
        }

        return resultMsg;
    }

    /**
     * Only version 2 defines statements; any other version runs nothing. Returns the failures,
     * one per line, or "" when every statement ran.
     */
    public final String applyVersion(int version) {
        List<String> sql = new ArrayList<String>();

        // All statements for version 2 are collected first and then run in list order: each table
        // before its indexes, and the ArzeshType columns added before the Update fills them.
        if (version == 2) {
            // Column names parallel the fields of Invoice and, in the following tables, of its
            // line classes, each line table carrying the SCID of its header row.
            sql.add("CREATE TABLE SanadCount (SCID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCTID Tinyint," +
                    "SCDate Char(10)," +
                    "HID Int," +
                    "DeadLine Tinyint," +
                    "DisCount Float," +
                    "AutoTax Tinyint," +
                    "SCHelp nVarChar(300)," +
                    "SCYear Smallint," +
                    "SCLinkID Bigint," +
                    "BugText nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCount ON SanadCount (SCID)");
            sql.add("CREATE INDEX Ix0_SanadCount ON SanadCount (SCTID,SCDate)");

            sql.add("CREATE TABLE SanadCountGood (SCGID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCID Bigint," +
                    "GID Int," +
                    "Qty float," +
                    "Phi Bigint," +
                    "DisCount Float," +
                    "SID Smallint," +
                    "SCGHelp nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCountGood ON SanadCountGood (SCGID)");
            sql.add("CREATE INDEX Ix0_SanadCountGood ON SanadCountGood (SCID,GID)");

            sql.add("CREATE TABLE SanadCountService (SCSVID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCID Bigint," +
                    "SVID Int," +
                    "Qty float," +
                    "Phi Bigint," +
                    "DisCount Float," +
                    "SCSVHelp nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCountService ON SanadCountService (SCSVID)");
            sql.add("CREATE INDEX Ix0_SanadCountService ON SanadCountService (SCID,SVID)");

            sql.add("CREATE TABLE SanadCountCash (SCCID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCID Bigint," +
                    "Price Bigint," +
                    "SCCHelp nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCountCash ON SanadCountCash (SCCID)");
            sql.add("CREATE INDEX Ix0_SanadCountCash ON SanadCountCash (SCID)");

            sql.add("CREATE TABLE SanadCountECard (SCEID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCID Bigint," +
                    "BCID Smallint," +
                    "Price Bigint," +
                    "KarPrice Bigint," +
                    "TrackID VarChar(30)," +
                    "SCEHelp nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCountECard ON SanadCountECard (SCEID)");
            sql.add("CREATE INDEX Ix0_SanadCountECard ON SanadCountECard (SCID)");

            sql.add("CREATE TABLE SanadCountCheckIn (SCCIID Bigint PRIMARY KEY NOT NULL UNIQUE," +
                    "SCID Bigint," +
                    "Price Bigint," +
                    "CSdrDate Char(10)," +
                    "COkDate Char(10)," +
                    "CSerial VarChar(30)," +
                    "CSayyad VarChar(30)," +
                    "CBankName nVarChar(100)," +
                    "CAccNum VarChar(20)," +
                    "SCCIHelp nVarChar(300))");
            sql.add("CREATE UNIQUE INDEX Pk_SanadCountCheckIn ON SanadCountCheckIn (SCCIID)");
            sql.add("CREATE INDEX Ix0_SanadCountCheckIn ON SanadCountCheckIn (SCID,CSdrDate)");

            sql.add("Alter Table ArzeshType Add Avz Float");
            sql.add("Alter Table ArzeshType Add Mlt Float");
            // Sets the two new columns to 0 on every existing ArzeshType row, which would
            // otherwise hold NULL in them after the Alter.
            sql.add("Update ArzeshType Set Avz=0,Mlt=0");
        }

        // Every statement is attempted even after a failure, so if SanadCount already exists its
        // CREATE fails but its indexes and the later tables still run.
        List<String> errors = new ArrayList<String>();
        for (int i = 0; i < sql.size(); i++) {
            String err = PublicMember.SQL().Run(sql.get(i));
            // Run's returned text is treated as the error; an empty string counts as success.
            if (!err.isEmpty()) {
                // i is the zero-based position in the list, so a failed first index on SanadCount
                // is reported as i=1.
                errors.add("i=" + i + ",Cmd=" + sql.get(i) + ",Err=" + err);
            }
        }
        // Entries are separated by newlines with no trailing one, so upgradeDatabase's
        // concatenation puts nothing between the text of different steps.
        return TextUtils.join("\n", errors);
    }
}
