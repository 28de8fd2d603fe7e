// Stand-in for the afinal library's FinalDb ORM (not served by any registry): a table per class over SQLiteDatabase, a TEXT column per declared field, "id" as primary key when the class has one.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

	private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/** One instance per database file name. */
	public static synchronized FinalDb create(Context context, String dbName) {
		FinalDb finalDb = INSTANCES.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			INSTANCES.put(dbName, finalDb);
		}
		return finalDb;
	}

	public void save(Object entity) {
		db.insertOrThrow(table(entity.getClass()), null, toValues(entity));
	}

	/** Updates the rows that where (SQL, "" for all) selects with entity's values. */
	public void update(Object entity, String where) {
		db.update(table(entity.getClass()), toValues(entity), whereOrNull(where), null);
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		db.delete(table(clazz), whereOrNull(where), null);
	}

	/** Rows that where (SQL, "" for all) selects, in insertion order. */
	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		String sql = "SELECT * FROM " + table(clazz);
		if (!TextUtils.isEmpty(where)) {
			sql += " WHERE " + where;
		}
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql + " ORDER BY rowid", null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, fromText(field.getType(), cursor.getString(index)));
					}
				}
				list.add(entity);
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static String whereOrNull(String where) {
		return TextUtils.isEmpty(where) ? null : where;
	}

	/** The table of clazz, created on first use. */
	private String table(Class<?> clazz) {
		// Tables are named after the simple class name here, unlike afinal, which by default names
		// a table after the full class name with dots turned into underscores, so two entity
		// classes with the same simple name share one table in this stub.
		String name = clazz.getSimpleName();
		if (checkedTables.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
			String sep = "";
			for (Field field : columns(clazz)) {
				sql.append(sep).append(quote(field.getName())).append(" TEXT");
				// Every column, id included, is TEXT here, whereas afinal gives an int or Integer
				// id an INTEGER PRIMARY KEY AUTOINCREMENT column, so a save in this stub assigns
				// no id.
				if ("id".equals(field.getName())) {
					sql.append(" PRIMARY KEY");
				}
				sep = ", ";
			}
			db.execSQL(sql.append(")").toString());
		}
		return quote(name);
	}

	/** Quoted identifier, so that a field named like an SQL keyword still works. */
	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(quote(field.getName()), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static Object fromText(Class<?> type, String text) {
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(text);
		} else if (type == double.class || type == Double.class) {
			return Double.valueOf(text);
		} else if (type == float.class || type == Float.class) {
			return Float.valueOf(text);
		}
		return text;
	}
}
