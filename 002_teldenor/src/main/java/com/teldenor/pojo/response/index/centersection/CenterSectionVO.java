/*
 * Wraps the list of center-section entries; Lombok generates its getter and setter.
 */
package com.teldenor.pojo.response.index.centersection;

import lombok.Data;

import java.util.List;

@Data
public class CenterSectionVO {
    private List<CenterSectionList> centerSectionList;
}
