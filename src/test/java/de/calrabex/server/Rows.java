package de.calrabex.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Rows a test writes or reads in the running program's database, beside the beans.
 */
public final class Rows
{
    private Rows() { super(); }

    public static Connection connect() throws Exception
    {
        // Starts the program first, because only that sets calrabexDS.JdbcUrl to the run's own
        // database; before it the property may be unset.
        RunningProgram.container();
        return DriverManager.getConnection(System.getProperty("calrabexDS.JdbcUrl"), "sa", "");
    }

    /** Runs one statement, its values as parameters. */
    public static void update(String sql, Object... values) throws Exception
    {
        try(Connection c = connect(); PreparedStatement s = c.prepareStatement(sql))
        {
            for(int i = 0; i < values.length; i++)
            {
                // JDBC parameters count from 1, so values[0] binds the first question mark.
                s.setObject(i + 1, values[i]);
            }
            s.executeUpdate();
        }
    }

    /** The first column of the first row, or null when there is none. */
    public static Object value(String sql, Object... values) throws Exception
    {
        try(Connection c = connect(); PreparedStatement s = c.prepareStatement(sql))
        {
            for(int i = 0; i < values.length; i++)
            {
                s.setObject(i + 1, values[i]);
            }
            try(ResultSet r = s.executeQuery())
            {
                // Only the first column of the first row counts; any further rows are ignored.
                return r.next() ? r.getObject(1) : null;
            }
        }
    }

    /** An id no other test uses: the table's largest plus a random step. */
    public static int freeId(String table, String column) throws Exception
    {
        Number max = (Number) value("SELECT MAX(" + column + ") FROM " + table);
        // MAX is NULL on an empty table, giving 0. With a largest id of 42 the result lies from
        // 1042 to 101041, so tests drawing from the same maximum meet only if their random steps
        // coincide.
        return (max == null ? 0 : max.intValue()) + 1000 + (int) (Math.random() * 100000);
    }
}
