/*
 * SQLite store for past reservations, kept in one table whose columns are all TEXT except the
 * integer primary key. Each method opens the writable database, runs one insert, delete or query,
 * and closes it again, so no connection is held between calls. getLatestEntries returns at most
 * ten rows, highest id first, as arrays of 11 strings in column order, with nulls turned into
 * empty strings. A schema upgrade drops the table and recreates it, so stored rows are lost.
 */
package mk.threep.taxitabs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {


	public static final String DATABASE_NAME = "reservations";
	private static final String TABLE_NAME = "reservations";
	private static final int DATABASE_VERSION = 1;

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PHONE = "phone";
	public static final String COLUMN_EMAIL = "email";
	public static final String COLUMN_PAYMENT = "payment";
	public static final String COLUMN_TIME = "time";
	public static final String COLUMN_PICK_UP_ADDRESS = "pick_up_address";
	public static final String COLUMN_DROP_OFF_ADDRESS = "drop_off_address";
	public static final String COLUMN_VIA_ADDRESS = "via_address";
	public static final String COLUMN_NUMBER_OF_PASSENGERS = "passengers";
	public static final String COLUMN_NOTES = "notes";
	
	SharedPreferences preferences;

	public Database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Stores one reservation without an id, so SQLite assigns the next rowid to the INTEGER
	 * PRIMARY KEY. Every column is put even when its value is null, which keeps the ContentValues
	 * non-empty and leaves the empty nullColumnHack without effect.
	 */
	public void insertInto(String name, String phone, String email, String payment,
			String time, String pick_up, String drop_off,String via, String passengers,String notes) {
		ContentValues cValues = new ContentValues();
		cValues.put(COLUMN_NAME, name);
		cValues.put(COLUMN_PHONE, phone);
		cValues.put(COLUMN_EMAIL, email);
		cValues.put(COLUMN_TIME, time);
		cValues.put(COLUMN_PICK_UP_ADDRESS, pick_up);
		cValues.put(COLUMN_DROP_OFF_ADDRESS, drop_off);
		cValues.put(COLUMN_NUMBER_OF_PASSENGERS, passengers);
		cValues.put(COLUMN_VIA_ADDRESS, via);
		cValues.put(COLUMN_NOTES, notes);
		cValues.put(COLUMN_PAYMENT, payment);
		SQLiteDatabase db = this.getWritableDatabase();

		db.insert(TABLE_NAME, "", cValues);

		db.close();
	}
	
	/**
	 * Passing null for the where clause removes every row but keeps the table and its schema.
	 */
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(Database.TABLE_NAME, null, null);
		db.close();
	}
	
	public ArrayList<String[]> getLatestEntries() {
		ArrayList<String[]> toReturn = new ArrayList<String[]>();
		SQLiteDatabase db = this.getWritableDatabase();
		
    	// Appending LIMIT 10 to the orderBy text yields the ten highest ids; with ids 1 to 15, the
    	// rows come back as 15 down to 6.
    	Cursor cursor = db.query(Database.TABLE_NAME, new String[] {
    								COLUMN_ID,
    								COLUMN_NAME, 
    								COLUMN_PHONE, 
    								COLUMN_EMAIL, 
    								COLUMN_PAYMENT, 
    								COLUMN_TIME, 
    								COLUMN_PICK_UP_ADDRESS, 
    								COLUMN_DROP_OFF_ADDRESS, 
    								COLUMN_VIA_ADDRESS,
    								COLUMN_NUMBER_OF_PASSENGERS,
    								COLUMN_NOTES}, null, null, null, null, "ABS("+COLUMN_ID+") DESC LIMIT 10");

    	 while (cursor.moveToNext()){
    		 // Size 11 matches the projected columns, so index i reads column i: index 0 is the id
    		 // and index 10 is the notes.
    		 String[] temp = new String[11];
    		 
    		 for(int i = 0; i < temp.length ; i++){
    			 // For the INTEGER id column, getString returns the number as text, for example
    			 // "7".
    			 String value = cursor.getString(i);
    			 if(value != null) temp[i] = value;
    			 else temp[i] = "";
    		 }
    		 
    		 toReturn.add(temp);
    	 }

    	 if(!cursor.isClosed()) cursor.close();
    	 db.close();
    	 
		return toReturn;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here does not affect reads, because getLatestEntries names its columns
		// explicitly.
		String CREATE_ENTRY_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
				+ COLUMN_ID + " INTEGER PRIMARY KEY , " + COLUMN_NAME + " TEXT , "
				+ COLUMN_PHONE + " TEXT , " + COLUMN_EMAIL + " TEXT , "
				+ COLUMN_PAYMENT + " TEXT , " + COLUMN_TIME + " TEXT , "
				+ COLUMN_PICK_UP_ADDRESS + " TEXT , " + COLUMN_DROP_OFF_ADDRESS + " TEXT , "
				+ COLUMN_VIA_ADDRESS +" TEXT , "
				 + COLUMN_NUMBER_OF_PASSENGERS +" TEXT , "+COLUMN_NOTES+" TEXT"+ ")";
		db.execSQL(CREATE_ENTRY_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every stored reservation before onCreate rebuilds an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
	/**
	 * The id is bound as a query argument, not spliced into the SQL; an id with no matching row
	 * deletes nothing.
	 */
	public void deleteEntryByID(String _id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(Database.TABLE_NAME, COLUMN_ID + "=?", new String[] { _id });
		db.close();
	}
}
