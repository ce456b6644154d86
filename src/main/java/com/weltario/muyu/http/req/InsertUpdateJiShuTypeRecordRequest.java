package com.weltario.muyu.http.req;

import java.io.Serializable;

/**
 * id 0 inserts today's record; any other id updates that record. number is the day's count.
 */
public class InsertUpdateJiShuTypeRecordRequest implements Serializable {
    public long id;
    public Long typeid;
    public long number;
}
